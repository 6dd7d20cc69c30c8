/*
 * Singleton three-argument callback for an OutlinedButton scope that passes the auth_add_button
 * string to TextComposables.b, after the receiver goes to Intrinsics.t and the mask check has not
 * returned early.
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

final class ComposableSingletons$Stage10Kt$29 implements Function3 {
    public static final ComposableSingletons$Stage10Kt$29 INSTANCE = new ComposableSingletons$Stage10Kt$29();

    public ComposableSingletons$Stage10Kt$29() {}

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((ButtonScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(ButtonScope OutlinedButton, Composer composer, int changed) {
        // Intrinsics.t receives the scope and its name first, so it runs even when the method
        // returns early below.
        Intrinsics.t(OutlinedButton, "$this$OutlinedButton");
        // Only a masked value of 16 leads on to impl.B(); e.g. changed 48 gives 48 & 17 = 16,
        // while 1 gives 1 and skips to the text call.
        if ((changed & 17) == 16) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        TextComposables.b(StringResources.t(composer, R.string.auth_add_button), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
