/*
 * Draws a TextButton label as one Text holding the privacy_policy string resource. The Object
 * overload unboxes its arguments for the typed overload, which checks the receiver and then emits
 * the Text or skips the group.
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

final class ComposableSingletons$SectionsKt$6 implements Function3 {
    public static final ComposableSingletons$SectionsKt$6 INSTANCE = new ComposableSingletons$SectionsKt$6();

    public ComposableSingletons$SectionsKt$6() {
    }

    @Override
    public Object invoke(Object $this$TextButton, Object $composer, Object $changed) {
        // If $changed is not a Number, the cast fails with ClassCastException.
        invoke((RowScope) $this$TextButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * A $changed of 16 masks to 16 and may skip. A $changed of 1 or 17 masks to something other
     * than 16, so the label is always drawn.
     */
    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // Throws on a null receiver before any composer call.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 17) != 16) || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.privacy_policy), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
