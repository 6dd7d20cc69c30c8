/*
 * Renders the speed_start_short string as the label of a TextButton slot. It is the content that
 * the holder class stores in lambda_10, even though its class number is 2.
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

final class ComposableSingletons$Stage3bKt$2 implements kq0 {
    /**
     * Shared instance; the holder class reads it once, inside its static initializer.
     */
    public static final ComposableSingletons$Stage3bKt$2 INSTANCE = new ComposableSingletons$Stage3bKt$2();

    public ComposableSingletons$Stage3bKt$2() {
    }

    /**
     * Generic form of the call: it unpacks the three arguments and delegates, and it always yields
     * yx2.a when no cast fails.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((l42) obj, (cz) obj2, ((Number) obj3).intValue());
        return yx2.a;
    }

    public final void invoke(l42 TextButton, cz composer, int i) {
        o01.t(TextButton, "$this$TextButton");
        // Skip this group when nothing changed and skipping is allowed
        if ((i & 17) == 16) {
            // Example: i = 48 gives 48 & 17 = 16, so this branch runs; i = 49 gives 17, so the
            // text is drawn.
            hz composerImpl = (hz) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Button label from the string resource
        zr2.b(dn1.t(composer, R.string.speed_start_short), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
