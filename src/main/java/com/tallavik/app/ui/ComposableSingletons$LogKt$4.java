/*
 * Holds the label body of the log screen's stopped-only filter chip as one shared instance.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function2;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

/**
 * Label of the stopped-only filter chip of the log screen.
 */
final class ComposableSingletons$LogKt$4 implements Function2 {
    /**
     * One instance serves every use, as the body keeps no state.
     */
    public static final ComposableSingletons$LogKt$4 INSTANCE = new ComposableSingletons$LogKt$4();

    public ComposableSingletons$LogKt$4() {
    }

    @Override // unnamed.Function2
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Draws unless the flags and the composer both allow skipping; in that case the earlier
        // label stays.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // Read through the composer, so the text matches the current locale.
            TextComposables.Text(StringResources.getString(composer, R.string.sum_log_stopped), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
