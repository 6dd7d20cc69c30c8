/*
 * Draws the fleet_invite_staff string as a TextButton label. Its sibling $11 draws
 * fleet_invite_admin in the same way, so the two differ only in the resource they pass.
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

final class ComposableSingletons$Stage4Kt$10 implements kq0 {
    /**
     * Stateless singleton instance.
     */
    public static final ComposableSingletons$Stage4Kt$10 INSTANCE = new ComposableSingletons$Stage4Kt$10();

    public ComposableSingletons$Stage4Kt$10() {
    }

    /**
     * Converts the untyped call into the typed overload; a null third argument throws when it is
     * unboxed.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 TextButton, cz composer, int i) {
        // Runs before the mask test, so it happens even when the label is skipped.
        o01.t(TextButton, "$this$TextButton");
        // Skip this group when nothing changed and skipping is allowed
        if ((i & 17) == 16) {
            // For i = 48 the mask gives 16 and this path is taken; for i = 49 it gives 17, so the
            // label is drawn.
            hz composerImpl = (hz) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Button label from the string resource
        zr2.b(dn1.t(composer, R.string.fleet_invite_staff), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
