/*
 * Draws a Button label as one Text holding the health_turn_on string resource. The Object overload
 * unboxes its arguments and calls the typed overload, which checks the receiver and then emits the
 * Text or skips the group.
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

final class ComposableSingletons$SetupKt$1 implements Function3 {
    public static final ComposableSingletons$SetupKt$1 INSTANCE = new ComposableSingletons$SetupKt$1();

    public ComposableSingletons$SetupKt$1() {
    }

    @Override
    public Object invoke(Object $this$Button, Object $composer, Object $changed) {
        // If $changed is not a Number, this unboxing throws ClassCastException.
        invoke((RowScope) $this$Button, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: a $changed of 16 gives 16 & 17 == 16, so the group may be skipped. A $changed of 0,
     * 1 or 17 always draws the label.
     */
    public final void invoke(RowScope $this$Button, Composer $composer, int $changed) {
        // A null receiver throws here, before the composer is used.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 17) != 16) || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.health_turn_on), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
