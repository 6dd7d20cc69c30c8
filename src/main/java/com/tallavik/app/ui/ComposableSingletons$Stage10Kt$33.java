/*
 * Singleton callback taking a composer and a change mask that passes the auth_add_button string
 * from StringResources.t to TextComposables.b unless it returns early after R().
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.ComposeLambda;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$Stage10Kt$33 implements ComposeLambda {
    public static final ComposableSingletons$Stage10Kt$33 INSTANCE = new ComposableSingletons$Stage10Kt$33();

    public ComposableSingletons$Stage10Kt$33() {}

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed is unboxed through Number, so a non-numeric argument throws ClassCastException;
        // Unit.a is returned after the typed call.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Only when changed & 3 equals 2 is impl.B() consulted; e.g. changed 2 or 6 qualifies,
        // while 0, 1 or 3 skip to the text call.
        if ((changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        TextComposables.b(StringResources.t(composer, R.string.auth_add_button), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
