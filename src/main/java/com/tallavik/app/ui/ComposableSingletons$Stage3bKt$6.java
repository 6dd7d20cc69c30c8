/*
 * Renders the update_check_now string as an OutlinedButton label and is wrapped by the holder
 * class as lambda_4. The early return, when taken, stops zr2.b from being called.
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

final class ComposableSingletons$Stage3bKt$6 implements kq0 {
    /**
     * Stateless singleton, so the holder class can share one wrapped copy.
     */
    public static final ComposableSingletons$Stage3bKt$6 INSTANCE = new ComposableSingletons$Stage3bKt$6();

    public ComposableSingletons$Stage3bKt$6() {
    }

    /**
     * Unpacks the boxed int through Number.intValue before delegating, and always returns yx2.a on
     * success.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 OutlinedButton, cz composer, int i) {
        o01.t(OutlinedButton, "$this$OutlinedButton");
        // Skip this group when nothing changed and skipping is allowed
        if ((i & 17) == 16) {
            // Worked case: i = 16 leads here, and only if B() is also true does the method return
            // early; otherwise it falls through to the label.
            hz composerImpl = (hz) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Button label from the string resource
        zr2.b(dn1.t(composer, R.string.update_check_now), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
