/*
 * Stateless function object, shared as INSTANCE, whose three-argument invoke passes the save
 * string from dn1.t to zr2.b with a receiver named $this$TextButton, or calls R().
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

final class SaveOutlinedLabel implements kq0 {
    public static final SaveOutlinedLabel INSTANCE = new SaveOutlinedLabel();

    public SaveOutlinedLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call unboxes the third argument to int and always answers yx2.a.
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 $this$TextButton, cz $composer, int $changed) {
        o01.t($this$TextButton, "$this$TextButton");
        // Example: $changed 17 masks to 17, not 16, so zr2.b runs without hz.B(); only a masked 16
        // lets B() choose R().
        if (($changed & 17) != 16 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
