/*
 * Draws Stage13Kt.ExtraCleaningPage with 0 as its second argument; ComposableSingletons$MoreKt
 * wraps the shared INSTANCE as lambda_12.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$4 implements ComposeLambda {
    public static final ComposableSingletons$MoreKt$4 INSTANCE = new ComposableSingletons$MoreKt$4();

    public ComposableSingletons$MoreKt$4() {
    }

    @Override // unnamed.ComposeLambda
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // R() replaces the page call only when both tests pass, and B() is not called at all
        // unless i & 3 equals 2, because && short-circuits.
        if ((i & 3) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            Stage13Kt.ExtraCleaningPage(composer, 0);
        }
    }
}
