/*
 * Holds one shared, stateless two-argument callback that hands the fleet_invite_ask string, looked
 * up via dn1.t with the composer, to zr2.b together with fixed default arguments, unless the flags
 * and B() route it to R().
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.cz;
import unnamed.dn1;
import unnamed.hq0;
import unnamed.hz;
import unnamed.yx2;
import unnamed.zr2;

final class ComposableSingletons$Stage4Kt$15 implements hq0 {
    public static final ComposableSingletons$Stage4Kt$15 INSTANCE = new ComposableSingletons$Stage4Kt$15();

    public ComposableSingletons$Stage4Kt$15() {}

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxing through Number means a null or non-numeric changed argument throws here before
        // the typed invoke runs.
        invoke((cz) composer, ((Number) changed).intValue());
        return yx2.a;
    }

    public final void invoke(cz composer, int i) {
        if ((i & 3) != 2 || !((hz) composer).B()) {
            zr2.b(dn1.t(composer, R.string.fleet_invite_ask), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((hz) composer).R();
        }
    }
}
