/*
 * Shows the lock_set_screen_lock string as a Button label. Like every content class here, it
 * checks i first and may return before the text call.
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

final class ComposableSingletons$Stage4Kt$12 implements kq0 {
    /**
     * One stateless instance shared by every caller.
     */
    public static final ComposableSingletons$Stage4Kt$12 INSTANCE = new ComposableSingletons$Stage4Kt$12();

    public ComposableSingletons$Stage4Kt$12() {
    }

    /**
     * Generic bridge to the typed method; a second argument that is not a cz fails the cast here.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 Button, cz composer, int i) {
        // Placed ahead of the skip logic, so it runs on every call.
        o01.t(Button, "$this$Button");
        // Skip this group when nothing changed and skipping is allowed
        if ((i & 17) == 16) {
            // Example: i = 16 gives 16 & 17 = 16, so this branch runs; i = 0 gives 0, so the label
            // is drawn.
            hz composerImpl = (hz) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Button label from the string resource
        zr2.b(dn1.t(composer, R.string.lock_set_screen_lock), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
