/*
 * Draws Stage4Kt.FleetPage with 0 as its second argument; ComposableSingletons$MoreKt wraps the
 * shared INSTANCE as lambda_8.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$26 implements ComposeLambda {
    public static final ComposableSingletons$MoreKt$26 INSTANCE = new ComposableSingletons$MoreKt$26();

    public ComposableSingletons$MoreKt$26() {
    }

    @Override // unnamed.ComposeLambda
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // Only the low two bits of i count: i=2 or i=6 gives 2, so B() decides between R() and the
        // page; i=3 gives 3 and the page is drawn.
        if ((i & 3) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            Stage4Kt.FleetPage(composer, 0);
        }
    }
}
