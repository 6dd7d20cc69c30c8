/*
 * Stateless function object, shared as INSTANCE, whose three-argument invoke passes the
 * quiet_remove string from dn1.t to zr2.b, or calls R() when the $changed test and hz.B() allow.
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

final class QuietRemoveLabel implements kq0 {
    public static final QuietRemoveLabel INSTANCE = new QuietRemoveLabel();

    public QuietRemoveLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // A non-Number third argument fails the cast and a null one fails on intValue; yx2.a is
        // returned otherwise.
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 $this$TextButton, cz $composer, int $changed) {
        o01.t($this$TextButton, "$this$TextButton");
        // For example, $changed 48 masks with 17 to 16 and asks hz.B(), while 1 masks to 1 and
        // never calls B().
        if (($changed & 17) != 16 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.quiet_remove), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
