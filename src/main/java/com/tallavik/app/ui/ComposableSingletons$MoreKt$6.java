/*
 * Draws Stage8Kt.HelpPage with 0 as its second argument; ComposableSingletons$MoreKt wraps the
 * shared INSTANCE as lambda_14.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$6 implements ComposeLambda {
    public static final ComposableSingletons$MoreKt$6 INSTANCE = new ComposableSingletons$MoreKt$6();

    public ComposableSingletons$MoreKt$6() {
    }

    @Override // unnamed.ComposeLambda
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // i=14 masks to 2 (14 & 3), so B() is consulted; i=12 masks to 0 and HelpPage is drawn
        // directly.
        if ((i & 3) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            Stage8Kt.HelpPage(composer, 0);
        }
    }
}
