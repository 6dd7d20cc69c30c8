/*
 * Draws a Button label as one Text holding the setup_notices_allow string resource. The Object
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

final class ComposableSingletons$SetupKt$4 implements Function3 {
    public static final ComposableSingletons$SetupKt$4 INSTANCE = new ComposableSingletons$SetupKt$4();

    public ComposableSingletons$SetupKt$4() {
    }

    @Override
    public Object invoke(Object $this$Button, Object $composer, Object $changed) {
        // If $changed is not a Number, the unboxing throws ClassCastException.
        invoke((RowScope) $this$Button, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Mask 17 keeps bits 0 and 4. A $changed of 16 or 18 gives 16 and may skip. A $changed of 0, 1
     * or 17 always draws the label.
     */
    public final void invoke(RowScope $this$Button, Composer $composer, int $changed) {
        // A null receiver throws here, before the composer is used.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 17) != 16) || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.setup_notices_allow), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
