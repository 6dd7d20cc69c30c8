/*
 * Singleton callback taking a composer and a change mask that passes the quiet_times string from
 * StringResources.t to TextComposables.b unless it returns early after R().
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.ComposeLambda;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$Stage10Kt$4 implements ComposeLambda {
    public static final ComposableSingletons$Stage10Kt$4 INSTANCE = new ComposableSingletons$Stage10Kt$4();

    public ComposableSingletons$Stage10Kt$4() {}

    @Override
    public Object invoke(Object composer, Object changed) {
        // A non-numeric changed makes the Number cast throw ClassCastException; otherwise Unit.a
        // is returned.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int changed) {
        // e.g. changed 6 masks to 2 and impl.B() decides; changed 3 masks to 3 and the text call
        // runs at once.
        if ((changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        TextComposables.b(StringResources.t(composer, R.string.quiet_times), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
