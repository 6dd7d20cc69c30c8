/*
 * Renders the fleet_invite_admin string as a TextButton label, and differs from $10 only in the
 * resource id it passes to dn1.t.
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

final class ComposableSingletons$Stage4Kt$11 implements kq0 {
    /**
     * Shared instance with no fields.
     */
    public static final ComposableSingletons$Stage4Kt$11 INSTANCE = new ComposableSingletons$Stage4Kt$11();

    public ComposableSingletons$Stage4Kt$11() {
    }

    /**
     * Casts the three arguments and delegates, returning yx2.a once the typed call finishes.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 TextButton, cz composer, int i) {
        // Evaluated on every invocation, before anything that might return early.
        o01.t(TextButton, "$this$TextButton");
        // Skip this group when nothing changed and skipping is allowed
        if ((i & 17) == 16) {
            // Worked case: i = 16 leads here, so the label is drawn only if B() is false; any i
            // whose mask result is not 16 draws it directly.
            hz composerImpl = (hz) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Button label from the string resource
        zr2.b(dn1.t(composer, R.string.fleet_invite_admin), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
