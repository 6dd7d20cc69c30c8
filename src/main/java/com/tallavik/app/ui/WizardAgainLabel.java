/*
 * Stateless function object, shared as INSTANCE, whose three-argument invoke takes an l42 receiver
 * and passes the wizard_again string from dn1.t to zr2.b, or calls R() instead.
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

final class WizardAgainLabel implements kq0 {
    public static final WizardAgainLabel INSTANCE = new WizardAgainLabel();

    public WizardAgainLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 $this$OutlinedButton, cz $composer, int $changed) {
        // The receiver goes only to o01.t, with its parameter name, and the text call never reads
        // it.
        o01.t($this$OutlinedButton, "$this$OutlinedButton");
        // Mask 17 keeps bits 0 and 4, so $changed 16 yields 16 and hz.B() decides, while 1 yields
        // 1 and zr2.b runs without B().
        if (($changed & 17) != 16 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.wizard_again), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
