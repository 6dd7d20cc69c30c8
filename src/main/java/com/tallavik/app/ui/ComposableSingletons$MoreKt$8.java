/*
 * Draws Stage6Kt.DeviceCheckPage with 0 as its second argument; ComposableSingletons$MoreKt wraps
 * the shared INSTANCE as lambda_16.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$8 implements ComposeLambda {
    public static final ComposableSingletons$MoreKt$8 INSTANCE = new ComposableSingletons$MoreKt$8();

    public ComposableSingletons$MoreKt$8() {
    }

    @Override // unnamed.ComposeLambda
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // i=2 and i=18 both mask to 2 and reach the B() test; any i that masks to 0, 1 or 3 draws
        // DeviceCheckPage.
        if ((i & 3) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            Stage6Kt.DeviceCheckPage(composer, 0);
        }
    }
}
