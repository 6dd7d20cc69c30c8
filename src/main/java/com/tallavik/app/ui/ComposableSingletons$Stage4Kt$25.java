/*
 * Supplies one shared, stateless three-argument callback whose typed invoke passes the cancel
 * string, fetched through dn1.t with the composer, to zr2.b, unless the changed flags and B()
 * route it to R().
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.cz;
import unnamed.dn1;
import unnamed.hz;
import unnamed.kq0;
import unnamed.l42;
import unnamed.o01;
import unnamed.yx2;
import unnamed.zr2;

final class ComposableSingletons$Stage4Kt$25 implements kq0 {
    public static final ComposableSingletons$Stage4Kt$25 INSTANCE = new ComposableSingletons$Stage4Kt$25();

    public ComposableSingletons$Stage4Kt$25() {}

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((l42) scope, (cz) composer, ((Number) changed).intValue());
        return yx2.a;
    }

    public final void invoke(l42 buttonScope, cz composer, int i) {
        o01.t(buttonScope, "$this$TextButton");
        // With changed 18, 18 & 17 = 16 and B() decides; with changed 1, the result is 1, so zr2.b
        // runs.
        if ((i & 17) != 16 || !((hz) composer).B()) {
            zr2.b(dn1.t(composer, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((hz) composer).R();
        }
    }
}
