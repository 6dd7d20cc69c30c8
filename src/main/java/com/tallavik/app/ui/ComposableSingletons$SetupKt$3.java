/*
 * Draws a Button label as one Text holding the battery_open string resource. The Object overload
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

final class ComposableSingletons$SetupKt$3 implements Function3 {
    public static final ComposableSingletons$SetupKt$3 INSTANCE = new ComposableSingletons$SetupKt$3();

    public ComposableSingletons$SetupKt$3() {
    }

    @Override
    public Object invoke(Object $this$Button, Object $composer, Object $changed) {
        // If $changed is not a Number, this fails with ClassCastException.
        invoke((RowScope) $this$Button, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: 16 & 17 is 16, so a $changed of 16 skips when getSkipping() is true. 1 & 17 is 1,
     * so a $changed of 1 always draws the label.
     */
    public final void invoke(RowScope $this$Button, Composer $composer, int $changed) {
        // Throws on a null receiver before any composer call.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 17) != 16) || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.battery_open), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
