/*
 * Stateless function object, shared as INSTANCE, whose three-argument invoke takes an l42 receiver
 * and passes the pin_unlock string from dn1.t to zr2.b, or calls R().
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

final class PinUnlockLabel implements kq0 {
    public static final PinUnlockLabel INSTANCE = new PinUnlockLabel();

    public PinUnlockLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments arrive untyped and are cast in order: an l42 receiver, a cz composer, then a
        // Number unboxed to int.
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 $this$Button, cz $composer, int $changed) {
        o01.t($this$Button, "$this$Button");
        // Example: $changed 16 & 17 is 16, so hz.B() picks the branch; 17 & 17 is 17, so the text
        // call runs.
        if (($changed & 17) != 16 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.pin_unlock), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
