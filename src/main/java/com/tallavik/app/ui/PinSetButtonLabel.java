/*
 * Stateless function object, shared as INSTANCE, whose two-argument invoke passes the
 * pin_set_button string from dn1.t to zr2.b, or calls R() on the composer.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.cz;
import unnamed.dn1;
import unnamed.hq0;
import unnamed.hz;
import unnamed.yx2;
import unnamed.zr2;

final class PinSetButtonLabel implements hq0 {
    public static final PinSetButtonLabel INSTANCE = new PinSetButtonLabel();

    public PinSetButtonLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Whatever the text call does, the bridge always returns yx2.a; a null obj2 throws on
        // intValue.
        invoke((cz) obj, ((Number) obj2).intValue());
        return yx2.a;
    }

    public final void invoke(cz $composer, int $changed) {
        // Mask 3 keeps the two low bits. For example, $changed 6 gives 2 and lets hz.B() decide,
        // while 5 gives 1 and goes straight to zr2.b.
        if (($changed & 3) != 2 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.pin_set_button), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
