/*
 * Shows the storage_open_access string as the content of an outlined button, reached through the
 * single INSTANCE wrapped by ComposableSingletons$Stage7Kt.lambda_5.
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

final class ComposableSingletons$Stage7Kt$5 implements Function3 {
    public static final ComposableSingletons$Stage7Kt$5 INSTANCE = new ComposableSingletons$Stage7Kt$5();

    public ComposableSingletons$Stage7Kt$5() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Converts the boxed third argument with intValue, so any Number subtype is accepted for
        // the change flags.
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope outlinedButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(outlinedButton, "$this$OutlinedButton");
        // Skip condition: bits 0 and 4 of $changed must read 0 and 1, giving exactly 16 after
        // masking, and the composer must be skipping; otherwise the label is drawn.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.storage_open_access), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
