/*
 * Singleton three-argument callback for a TextButton scope that passes the save string from
 * StringResources.t to TextComposables.b unless the mask check and impl.B() end it early.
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

final class ComposableSingletons$Stage10Kt$31 implements Function3 {
    public static final ComposableSingletons$Stage10Kt$31 INSTANCE = new ComposableSingletons$Stage10Kt$31();

    public ComposableSingletons$Stage10Kt$31() {}

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // A value for changed that is not a Number makes the cast throw ClassCastException before
        // the typed invoke is reached.
        invoke((ButtonScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(ButtonScope TextButton, Composer composer, int changed) {
        Intrinsics.t(TextButton, "$this$TextButton");
        // The early return needs changed & 17 to equal 16 and impl.B() to be true; e.g. 16
        // qualifies for the B() test, while 1 never does.
        if ((changed & 17) == 16) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        TextComposables.b(StringResources.t(composer, R.string.save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
