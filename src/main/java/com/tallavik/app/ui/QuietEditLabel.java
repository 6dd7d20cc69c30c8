/*
 * Stateless function object, shared as INSTANCE, whose three-argument invoke passes the quiet_edit
 * string, looked up by dn1.t with the composer, to zr2.b, or calls R() instead.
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

final class QuietEditLabel implements kq0 {
    public static final QuietEditLabel INSTANCE = new QuietEditLabel();

    public QuietEditLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 $this$TextButton, cz $composer, int $changed) {
        // The receiver is handed only to o01.t with its parameter name; nothing later reads it.
        o01.t($this$TextButton, "$this$TextButton");
        // Because || short-circuits, hz.B() runs only for a masked value of 16; for $changed 0 the
        // text is passed to zr2.b immediately.
        if (($changed & 17) != 16 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.quiet_edit), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
