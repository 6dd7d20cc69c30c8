/*
 * Draws a Button label as one Text holding the report_send string resource. The Object overload
 * unboxes its arguments and calls the typed overload, which checks the receiver and then either
 * emits the Text or skips the group.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.RowScope;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$ReportKt$2 implements Function3 {
    public static final ComposableSingletons$ReportKt$2 INSTANCE = new ComposableSingletons$ReportKt$2();

    public ComposableSingletons$ReportKt$2() {
    }

    @Override
    public Object invoke(Object $this$Button, Object $composer, Object $changed) {
        // If $changed is not a Number, the cast fails with ClassCastException before anything is
        // drawn.
        invoke((RowScope) $this$Button, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Mask 17 keeps only bits 0 and 4. A $changed of 16 or 18 gives 16 and may skip. A $changed of
     * 0, 1 or 17 always draws the label.
     */
    public final void invoke(RowScope $this$Button, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 17) != 16) || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.report_send), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
