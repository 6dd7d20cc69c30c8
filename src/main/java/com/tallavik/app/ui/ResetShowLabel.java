/*
 * Stateless function object, shared as INSTANCE, whose three-argument invoke takes an l42 receiver
 * and gives zr2.b the reset_show string from dn1.t, or calls R().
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

final class ResetShowLabel implements kq0 {
    public static final ResetShowLabel INSTANCE = new ResetShowLabel();

    public ResetShowLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // A null third argument throws on intValue, and non-matching first or second arguments
        // fail their casts.
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 $this$OutlinedButton, cz $composer, int $changed) {
        o01.t($this$OutlinedButton, "$this$OutlinedButton");
        // hz.B() is consulted only when bits 0 and 4 of $changed read 0 and 1, for example 16; 0
        // or 1 lead straight to zr2.b.
        if (($changed & 17) != 16 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.reset_show), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
