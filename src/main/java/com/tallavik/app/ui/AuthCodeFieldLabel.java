/*
 * Stateless function object, exposed as a shared INSTANCE, whose two-argument invoke either passes
 * the auth_code_field string from dn1.t to zr2.b or calls R() on the composer.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.cz;
import unnamed.dn1;
import unnamed.hq0;
import unnamed.hz;
import unnamed.yx2;
import unnamed.zr2;

final class AuthCodeFieldLabel implements hq0 {
    public static final AuthCodeFieldLabel INSTANCE = new AuthCodeFieldLabel();

    public AuthCodeFieldLabel() {}

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A null obj2 fails on intValue, and a non-Number obj2 or non-cz obj fails the cast.
        invoke((cz) obj, ((Number) obj2).intValue());
        return yx2.a;
    }

    public final void invoke(cz $composer, int $changed) {
        // Only $changed values whose low two bits are 2 reach hz.B(); for example, 0, 1 or 3 go
        // straight to zr2.b.
        if (($changed & 3) != 2 || !((hz) $composer).B()) {
            zr2.b(dn1.t($composer, R.string.auth_code_field), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((hz) $composer).R();
        }
    }
}
