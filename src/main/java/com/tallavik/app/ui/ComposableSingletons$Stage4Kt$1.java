/*
 * Renders the lock_open string as the label of a Button slot, using the same early-return check on
 * the int argument as the Stage3b content classes.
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

final class ComposableSingletons$Stage4Kt$1 implements kq0 {
    /**
     * A single shared instance with no state of its own.
     */
    public static final ComposableSingletons$Stage4Kt$1 INSTANCE = new ComposableSingletons$Stage4Kt$1();

    public ComposableSingletons$Stage4Kt$1() {
    }

    /**
     * Adapter for kq0's three-argument call: it casts the arguments, unboxes the int, and returns
     * yx2.a.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 Button, cz composer, int i) {
        o01.t(Button, "$this$Button");
        // Skip this group when nothing changed and skipping is allowed
        if ((i & 17) == 16) {
            // Example: i = 16 reaches this cast and returns only if B() is true; i = 17 skips
            // straight to the label.
            hz composerImpl = (hz) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Button label from the string resource
        zr2.b(dn1.t(composer, R.string.lock_open), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
