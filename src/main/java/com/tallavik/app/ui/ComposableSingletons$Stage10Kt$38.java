/*
 * Singleton three-argument callback for a TextButton scope that passes the cancel string to
 * TextComposables.b after the receiver goes to Intrinsics.t, unless the mask and impl.B() end it
 * early.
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

final class ComposableSingletons$Stage10Kt$38 implements Function3 {
    public static final ComposableSingletons$Stage10Kt$38 INSTANCE = new ComposableSingletons$Stage10Kt$38();

    public ComposableSingletons$Stage10Kt$38() {}

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Casting the three arguments throws ClassCastException if any has the wrong type;
        // otherwise Unit.a is returned after the typed call.
        invoke((ButtonScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(ButtonScope TextButton, Composer composer, int changed) {
        Intrinsics.t(TextButton, "$this$TextButton");
        // e.g. changed 16 masks to 16 and impl.B() decides; changed 1 masks to 1 and the text call
        // runs without the check.
        if ((changed & 17) == 16) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        TextComposables.b(StringResources.t(composer, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
