/*
 * Renders one Text that shows the report_words string resource. It takes no RowScope receiver,
 * only the composer and the change flags.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$ReportKt$1 implements ComposeLambda {
    public static final ComposableSingletons$ReportKt$1 INSTANCE = new ComposableSingletons$ReportKt$1();

    public ComposableSingletons$ReportKt$1() {
    }

    /**
     * Casts the composer, unboxes $changed through Number and returns Unit.INSTANCE. If $changed
     * is not a Number, this throws ClassCastException.
     */
    @Override
    public Object invoke(Object $composer, Object $changed) {
        invoke((Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: when $changed is 2, 2 & 3 == 2, so the group is skipped if getSkipping() is true.
     * When $changed is 0, 1 or 3, the Text is always emitted.
     */
    public final void invoke(Composer $composer, int $changed) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 3) != 2) || !((ComposerImpl) $composer).getSkipping()) {
            // Passes only the resolved string and the composer; every other argument is null, zero
            // or false.
            TextComposables.Text(StringResources.stringResource($composer, R.string.report_words), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
