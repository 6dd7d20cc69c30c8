/*
 * Draws a TextButton label as one Text holding the usage_access_app_info string resource. The
 * Object overload casts and unboxes its arguments, then calls the typed overload, which checks the
 * receiver and draws the Text or skips the group.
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

final class ComposableSingletons$SectionsKt$5 implements Function3 {
    public static final ComposableSingletons$SectionsKt$5 INSTANCE = new ComposableSingletons$SectionsKt$5();

    public ComposableSingletons$SectionsKt$5() {
    }

    @Override
    public Object invoke(Object $this$TextButton, Object $composer, Object $changed) {
        // If $changed is not a Number, this throws ClassCastException.
        invoke((RowScope) $this$TextButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: 18 & 17 is 16, so a $changed of 18 skips when getSkipping() is true. 0 & 17 is 0,
     * so a $changed of 0 always draws the label.
     */
    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // Throws on a null receiver, so nothing is emitted in that case.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((($changed & 17) != 16) || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.usage_access_app_info), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
