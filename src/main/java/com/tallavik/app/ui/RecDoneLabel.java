/*
 * Stateless function object, shared as INSTANCE, whose three-argument invoke gives zr2.b the
 * rec_done string resolved through dn1.t, or calls R() on the composer.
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

final class RecDoneLabel implements kq0 {
    public static final RecDoneLabel INSTANCE = new RecDoneLabel();

    public RecDoneLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 $this$TextButton, cz $composer, int $changed) {
        // The l42 receiver reaches only o01.t, paired with its parameter name; the text call takes
        // just the string and composer.
        o01.t($this$TextButton, "$this$TextButton");
        // Only a masked value of exactly 16 lets hz.B() choose R(). Values such as 0 or 17 always
        // lead to zr2.b.
        if (($changed & 17) != 16 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.rec_done), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
