/*
 * Draws Stage8Kt.ManualPage with 0 as its second argument; ComposableSingletons$MoreKt wraps the
 * shared INSTANCE as lambda_15.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$7 implements ComposeLambda {
    /**
     * The class has no instance fields, so the one shared object behaves exactly like any newly
     * constructed one.
     */
    public static final ComposableSingletons$MoreKt$7 INSTANCE = new ComposableSingletons$MoreKt$7();

    public ComposableSingletons$MoreKt$7() {
    }

    @Override // unnamed.ComposeLambda
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            Stage8Kt.ManualPage(composer, 0);
        }
    }
}
