/*
 * Renders MoreKt.NoticesPage with flags 0 as a two-argument composable body, unless the flags and
 * the composer allow skipping.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function2;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$2 implements Function2 {
    public static final ComposableSingletons$MoreKt$2 INSTANCE = new ComposableSingletons$MoreKt$2();

    public ComposableSingletons$MoreKt$2() {
    }

    @Override // unnamed.Function2
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Only i & 3 equal to 2 with a skipping composer skips; i = 2 may skip, while i = 3 always
        // renders the page.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            MoreKt.NoticesPage(composer, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
