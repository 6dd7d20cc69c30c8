/*
 * Draws Stage4Kt.PrivacyPage with 0 as its second argument; ComposableSingletons$MoreKt wraps the
 * shared INSTANCE as lambda_9.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$27 implements ComposeLambda {
    public static final ComposableSingletons$MoreKt$27 INSTANCE = new ComposableSingletons$MoreKt$27();

    public ComposableSingletons$MoreKt$27() {
    }

    @Override // unnamed.ComposeLambda
    public Object invoke(Object obj, Object obj2) {
        // Casts obj to Composer and obj2 to Number, so a second argument that is not a Number
        // throws ClassCastException before anything is drawn.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            Stage4Kt.PrivacyPage(composer, 0);
        }
    }
}
