/*
 * Renders the storage_own_clear string as an outlined button's content, exposed as the shared
 * INSTANCE that ComposableSingletons$Stage7Kt.lambda_3 wraps.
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

final class ComposableSingletons$Stage7Kt$3 implements Function3 {
    public static final ComposableSingletons$Stage7Kt$3 INSTANCE = new ComposableSingletons$Stage7Kt$3();

    public ComposableSingletons$Stage7Kt$3() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Casting here means the arguments must arrive as ButtonScope, Composer and a Number, in
        // that order.
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope outlinedButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(outlinedButton, "$this$OutlinedButton");
        // When the composer is not skipping, the text is drawn whatever $changed holds; when it
        // is, only a masked value of 16 (as in $changed 16 & 17) leads to skipToGroupEnd.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.storage_own_clear), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
