/*
 * Singleton callback taking a composer and a change mask that passes the pin_enter string to
 * TextComposables.b, except when the low two bits are 2 and impl.B() is true.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.ComposeLambda;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$Stage10Kt$40 implements ComposeLambda {
    public static final ComposableSingletons$Stage10Kt$40 INSTANCE = new ComposableSingletons$Stage10Kt$40();

    public ComposableSingletons$Stage10Kt$40() {}

    @Override
    public Object invoke(Object composer, Object changed) {
        // The composer is cast and changed is unboxed through Number before the typed invoke;
        // Unit.a is returned after it.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Only a masked value of 2 leads to impl.B(); e.g. 0, 1 and 3 all go straight on to the
        // text call.
        if ((changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        TextComposables.b(StringResources.t(composer, R.string.pin_enter), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
