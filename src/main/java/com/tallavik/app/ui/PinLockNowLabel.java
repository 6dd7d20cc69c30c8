/*
 * Stateless function object, shared as INSTANCE, whose three-argument invoke passes the
 * pin_lock_now string, looked up by dn1.t, to zr2.b, or calls R() on the composer.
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

final class PinLockNowLabel implements kq0 {
    public static final PinLockNowLabel INSTANCE = new PinLockNowLabel();

    public PinLockNowLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 $this$Button, cz $composer, int $changed) {
        // The receiver goes only to o01.t with its parameter name, and zr2.b gets no part of it.
        o01.t($this$Button, "$this$Button");
        // With $changed 17 the masked value is 17, not 16, so zr2.b runs without consulting
        // hz.B(); 16 leaves the choice to B().
        if (($changed & 17) != 16 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.pin_lock_now), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
