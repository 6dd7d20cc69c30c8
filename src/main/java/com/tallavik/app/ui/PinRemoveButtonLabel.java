/*
 * Stateless function object, shared as INSTANCE, whose three-argument invoke gives zr2.b the
 * pin_remove_button string from dn1.t, or calls R() when the $changed test and hz.B() both allow.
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

final class PinRemoveButtonLabel implements kq0 {
    public static final PinRemoveButtonLabel INSTANCE = new PinRemoveButtonLabel();

    public PinRemoveButtonLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument must be an l42 and the second a cz; a failing cast throws before any
        // call is made.
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 $this$TextButton, cz $composer, int $changed) {
        o01.t($this$TextButton, "$this$TextButton");
        // Bits 0 and 4 of $changed decide whether B() is asked. For example, 16 masks to 16 and
        // asks it, while 0 masks to 0 and skips it.
        if (($changed & 17) != 16 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.pin_remove_button), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
