/*
 * Draws an OutlinedButton label as one Text holding the setup_style_use string resource. The
 * Object overload casts and unboxes its arguments for the typed overload, which checks the
 * receiver and then draws the Text or skips the group.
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

final class ComposableSingletons$SetupKt$2 implements Function3 {
    public static final ComposableSingletons$SetupKt$2 INSTANCE = new ComposableSingletons$SetupKt$2();

    public ComposableSingletons$SetupKt$2() {
    }

    @Override
    public Object invoke(Object $this$OutlinedButton, Object $composer, Object $changed) {
        // If $changed is not a Number, the cast throws ClassCastException.
        invoke((RowScope) $this$OutlinedButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Only bits 0 and 4 of $changed count. A $changed of 18 gives 16 and may skip. A $changed of
     * 17 gives 17, so the label is always drawn.
     */
    public final void invoke(RowScope $this$OutlinedButton, Composer $composer, int $changed) {
        // Throws on a null receiver, so no Text is emitted in that case.
        Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 17) != 16) || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.setup_style_use), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
