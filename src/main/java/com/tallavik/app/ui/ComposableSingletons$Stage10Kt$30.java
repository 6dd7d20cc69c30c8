/*
 * Singleton three-argument callback for a TextButton scope that passes the auth_remove_button
 * string to TextComposables.b, returning early only when the mask equals 16 and impl.B() is true.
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

final class ComposableSingletons$Stage10Kt$30 implements Function3 {
    public static final ComposableSingletons$Stage10Kt$30 INSTANCE = new ComposableSingletons$Stage10Kt$30();

    public ComposableSingletons$Stage10Kt$30() {}

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((ButtonScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(ButtonScope TextButton, Composer composer, int changed) {
        // The receiver and its name are handed to Intrinsics.t before any other step.
        Intrinsics.t(TextButton, "$this$TextButton");
        // Bits 0 and 4 are read together: changed 48 masks to 16 and reaches impl.B(), while
        // changed 17 masks to 17 and goes on to the text call.
        if ((changed & 17) == 16) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        TextComposables.b(StringResources.t(composer, R.string.auth_remove_button), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
