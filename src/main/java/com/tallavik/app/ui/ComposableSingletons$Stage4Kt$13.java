/*
 * Draws the cancel string as a TextButton label. The same resource is used by Stage3bKt$3, but the
 * two are separate classes with separate instances.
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

final class ComposableSingletons$Stage4Kt$13 implements kq0 {
    /**
     * Stateless singleton instance.
     */
    public static final ComposableSingletons$Stage4Kt$13 INSTANCE = new ComposableSingletons$Stage4Kt$13();

    public ComposableSingletons$Stage4Kt$13() {
    }

    /**
     * Forwards the casted arguments to the typed overload and always returns yx2.a unless a cast
     * fails.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 TextButton, cz composer, int i) {
        // Runs before the test on i, so it is not skipped by an early return.
        o01.t(TextButton, "$this$TextButton");
        // Skip this group when nothing changed and skipping is allowed
        if ((i & 17) == 16) {
            // For i = 16 whether to return depends on B(); for i = 17, 17 & 17 is 17, so the label
            // is rendered.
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
