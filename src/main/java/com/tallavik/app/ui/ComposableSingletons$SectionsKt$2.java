/*
 * Draws a TextButton label as one Text holding the quick_help_more string resource. The Object
 * overload casts and unboxes its arguments for the typed overload, which checks the receiver and
 * then draws the Text or skips the group.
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

final class ComposableSingletons$SectionsKt$2 implements Function3 {
    public static final ComposableSingletons$SectionsKt$2 INSTANCE = new ComposableSingletons$SectionsKt$2();

    public ComposableSingletons$SectionsKt$2() {
    }

    @Override
    public Object invoke(Object $this$TextButton, Object $composer, Object $changed) {
        // If $changed is not a Number, the cast throws ClassCastException.
        invoke((RowScope) $this$TextButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Only bits 0 and 4 count. A $changed of 18 masks to 16 and may skip. A $changed of 1 masks to
     * 1, so the label is always drawn.
     */
    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // A null receiver throws here, so no Text is emitted.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 17) != 16) || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.quick_help_more), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
