/*
 * Draws an OutlinedButton label as one Text holding the report_copy string resource. The Object
 * overload casts and unboxes its arguments, then hands them to the typed overload, which decides
 * between emitting the Text and skipping the group.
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

final class ComposableSingletons$ReportKt$3 implements Function3 {
    public static final ComposableSingletons$ReportKt$3 INSTANCE = new ComposableSingletons$ReportKt$3();

    public ComposableSingletons$ReportKt$3() {
    }

    @Override
    public Object invoke(Object $this$OutlinedButton, Object $composer, Object $changed) {
        // If $changed is not a Number, this unboxing throws ClassCastException.
        invoke((RowScope) $this$OutlinedButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: 16 & 17 is 16, so a $changed of 16 skips when getSkipping() is true. A $changed of
     * 17 gives 17 and always renders.
     */
    public final void invoke(RowScope $this$OutlinedButton, Composer $composer, int $changed) {
        // Throws on a null receiver before the composer is used, so nothing is emitted in that
        // case.
        Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 17) != 16) || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.report_copy), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
