/*
 * Provides the button text storage_free_up as a reusable content block, created once as INSTANCE
 * and wrapped by ComposableSingletons$Stage7Kt.lambda_1.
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

final class ComposableSingletons$Stage7Kt$1 implements Function3 {
    public static final ComposableSingletons$Stage7Kt$1 INSTANCE = new ComposableSingletons$Stage7Kt$1();

    public ComposableSingletons$Stage7Kt$1() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Bridge from the untyped Function3 call to the typed overload; the receiver and composer
        // are cast, and the change flags are unboxed to int.
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope button, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(button, "$this$Button");
        // With $changed 16 the check yields 16, so recomposition may skip when the composer is
        // skipping; any value with bit 0 set, such as 17, forces the text to be drawn.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.storage_free_up), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
