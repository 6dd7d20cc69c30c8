/*
 * Draws Stage7Kt.StoragePage with 0 as its second argument; ComposableSingletons$MoreKt wraps the
 * shared INSTANCE as lambda_11.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$3 implements ComposeLambda {
    public static final ComposableSingletons$MoreKt$3 INSTANCE = new ComposableSingletons$MoreKt$3();

    public ComposableSingletons$MoreKt$3() {
    }

    @Override // unnamed.ComposeLambda
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // i=10 masks to 2, so B() picks R() or the page; i=1 masks to 1 and the page is drawn with
        // B() never called.
        if ((i & 3) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            Stage7Kt.StoragePage(composer, 0);
        }
    }
}
