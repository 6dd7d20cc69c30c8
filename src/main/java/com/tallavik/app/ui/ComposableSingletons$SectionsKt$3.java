/*
 * Draws a TextButton label as one Text holding the tick_all string resource. The Object overload
 * unboxes its arguments and delegates to the typed overload, which checks the receiver and then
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

final class ComposableSingletons$SectionsKt$3 implements Function3 {
    public static final ComposableSingletons$SectionsKt$3 INSTANCE = new ComposableSingletons$SectionsKt$3();

    public ComposableSingletons$SectionsKt$3() {
    }

    @Override
    public Object invoke(Object $this$TextButton, Object $composer, Object $changed) {
        // If $changed is not a Number, this fails with ClassCastException.
        invoke((RowScope) $this$TextButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: a $changed of 17 masks to 17, which is not 16, so the label is drawn. A $changed of
     * 16 may skip if getSkipping() is true.
     */
    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // Throws on a null receiver before any composer call.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 17) != 16) || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.tick_all), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
