/*
 * Draws the cancel string as a TextButton label, stored by the holder class as lambda_11.
 * Stage4Kt$13 draws the same resource in its own separate class.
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

final class ComposableSingletons$Stage3bKt$3 implements kq0 {
    /**
     * Singleton with no state; the holder class wraps it once, as lambda_11.
     */
    public static final ComposableSingletons$Stage3bKt$3 INSTANCE = new ComposableSingletons$Stage3bKt$3();

    public ComposableSingletons$Stage3bKt$3() {
    }

    /**
     * Entry point that matches kq0's three-argument shape; the int arrives boxed and is unboxed
     * through Number.intValue.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 TextButton, cz composer, int i) {
        // Placed before the skip test, so it runs even when the label is not drawn.
        o01.t(TextButton, "$this$TextButton");
        // Skip this group when nothing changed and skipping is allowed
        if ((i & 17) == 16) {
            // Reached only when bits 16 and 1 of i read 1 and 0; with any other pattern, the label
            // call below runs.
            hz composerImpl = (hz) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Button label from the string resource
        zr2.b(dn1.t(composer, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
