/*
 * Stateless function object, shared as INSTANCE, whose two-argument invoke passes the rec_field
 * string from dn1.t to zr2.b, or calls R() instead.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.cz;
import unnamed.dn1;
import unnamed.hq0;
import unnamed.hz;
import unnamed.yx2;
import unnamed.zr2;

final class RecFieldLabel implements hq0 {
    public static final RecFieldLabel INSTANCE = new RecFieldLabel();

    public RecFieldLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The composer comes first and the int flag second; swapping them fails the casts.
        invoke((cz) obj, ((Number) obj2).intValue());
        return yx2.a;
    }

    public final void invoke(cz $composer, int $changed) {
        // Example: $changed 2 masks to 2, so hz.B() decides; 3 masks to 3, so zr2.b runs without
        // asking B().
        if (($changed & 3) != 2 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.rec_field), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
