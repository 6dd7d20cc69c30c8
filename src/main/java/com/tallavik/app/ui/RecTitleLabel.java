/*
 * Stateless function object, shared as INSTANCE, whose two-argument invoke passes the rec_title
 * string from dn1.t to zr2.b, or calls R() on the composer.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.cz;
import unnamed.dn1;
import unnamed.hq0;
import unnamed.hz;
import unnamed.yx2;
import unnamed.zr2;

final class RecTitleLabel implements hq0 {
    public static final RecTitleLabel INSTANCE = new RecTitleLabel();

    public RecTitleLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The result of the text call is not forwarded, because the bridge always returns yx2.a.
        invoke((cz) obj, ((Number) obj2).intValue());
        return yx2.a;
    }

    public final void invoke(cz $composer, int $changed) {
        // Only $changed values with low bits 2, such as 2 or 10, reach hz.B(); 0 and 1 go straight
        // to zr2.b.
        if (($changed & 3) != 2 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.rec_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
