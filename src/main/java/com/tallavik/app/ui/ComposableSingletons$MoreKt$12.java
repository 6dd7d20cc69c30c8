/*
 * Renders UsageKt.UsageScreen with flags 0 as a two-argument composable body, unless the flags and
 * the composer allow skipping.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function2;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$12 implements Function2 {
    public static final ComposableSingletons$MoreKt$12 INSTANCE = new ComposableSingletons$MoreKt$12();

    public ComposableSingletons$MoreKt$12() {
    }

    @Override // unnamed.Function2
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skips only when i & 3 equals 2 and the composer is skipping; i = 2 may skip, i = 0
        // always renders the screen.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            UsageKt.UsageScreen(composer, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
