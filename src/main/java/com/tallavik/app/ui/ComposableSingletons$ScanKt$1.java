/*
 * Draws a TextButton label as one Text holding the scan_close string resource. The Object overload
 * unboxes its arguments for the typed overload, which checks the receiver and then either emits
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

final class ComposableSingletons$ScanKt$1 implements Function3 {
    public static final ComposableSingletons$ScanKt$1 INSTANCE = new ComposableSingletons$ScanKt$1();

    public ComposableSingletons$ScanKt$1() {
    }

    @Override
    public Object invoke(Object $this$TextButton, Object $composer, Object $changed) {
        // If $changed is not a Number, this fails with ClassCastException.
        invoke((RowScope) $this$TextButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * With mask 17, a $changed of 18 gives 16 and may skip. A $changed of 1 gives 1, which is not
     * 16, so the label is always drawn.
     */
    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // A null receiver throws here, before any composer call.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 17) != 16) || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.scan_close), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
