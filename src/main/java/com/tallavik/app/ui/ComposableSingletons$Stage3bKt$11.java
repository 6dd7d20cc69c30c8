/*
 * Supplies the label for an OutlinedButton slot, which is the desk_check string handed to zr2.b.
 * The early-return check on i comes first, and the text call runs only if that check does not
 * return.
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

final class ComposableSingletons$Stage3bKt$11 implements kq0 {
    /**
     * The only instance used by the holder class, which wraps it as lambda_9.
     */
    public static final ComposableSingletons$Stage3bKt$11 INSTANCE = new ComposableSingletons$Stage3bKt$11();

    public ComposableSingletons$Stage3bKt$11() {
    }

    /**
     * Casts and forwards the three arguments, then returns yx2.a in place of a value.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 OutlinedButton, cz composer, int i) {
        // Runs before the skip check, so it happens on every call, including calls that return
        // early.
        o01.t(OutlinedButton, "$this$OutlinedButton");
        // Skip this group when nothing changed and skipping is allowed
        if ((i & 17) == 16) {
            // The composer parameter is cast to hz here; only the (i & 17) == 16 case reaches this
            // cast.
            hz composerImpl = (hz) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Button label from the string resource
        zr2.b(dn1.t(composer, R.string.desk_check), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
