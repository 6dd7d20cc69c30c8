/*
 * Supplies the label for a TextButton-style slot: it draws the suggest_block string and otherwise
 * does nothing, through the shared INSTANCE.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.ButtonScope;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$Stage6Kt$4 implements Function3 {
    public static final ComposableSingletons$Stage6Kt$4 INSTANCE = new ComposableSingletons$Stage6Kt$4();

    public ComposableSingletons$Stage6Kt$4() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxes the third argument as a Number, so a caller that passes anything else fails the
        // cast before any drawing happens.
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope textButton, Composer $composer, int $changed) {
        // The receiver goes through a not-null parameter check under the name "$this$TextButton"
        // before the skip test runs.
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        // Mask 17 tests bits 0 and 4 together: $changed 16 can skip if the composer allows it,
        // while 0 or 17 falls through to drawing the text.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.suggest_block), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
