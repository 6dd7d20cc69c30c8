/*
 * Draws Stage9Kt.LicencePage with 0 as its second argument; ComposableSingletons$MoreKt wraps the
 * shared INSTANCE as lambda_13.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$5 implements ComposeLambda {
    public static final ComposableSingletons$MoreKt$5 INSTANCE = new ComposableSingletons$MoreKt$5();

    public ComposableSingletons$MoreKt$5() {
    }

    @Override // unnamed.ComposeLambda
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        // Returns Unit.a whichever branch the typed invoke took, so the ComposeLambda caller gets
        // the same value after R() as after drawing.
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            Stage9Kt.LicencePage(composer, 0);
        }
    }
}
