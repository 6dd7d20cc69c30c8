/*
 * Singleton callback taking a composer and an int change mask; its typed invoke passes the
 * reset_field string from StringResources.t to TextComposables.b unless it returns early.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.ComposeLambda;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$Stage10Kt$27 implements ComposeLambda {
    public static final ComposableSingletons$Stage10Kt$27 INSTANCE = new ComposableSingletons$Stage10Kt$27();

    public ComposableSingletons$Stage10Kt$27() {}

    @Override
    public Object invoke(Object composer, Object changed) {
        // The generic entry casts changed to Number, so a non-numeric value throws
        // ClassCastException; it returns Unit.a in every other case.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int changed) {
        // The early return needs both the low two bits of changed equal to 2 and impl.B() true;
        // e.g. changed 6 gives 6 & 3 = 2 and reaches B(), while 3 goes straight to the text call.
        if ((changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        TextComposables.b(StringResources.t(composer, R.string.reset_field), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
