/*
 * A singleton compose content object that calls ShellKt.Shell. Its generic invoke unboxes the
 * flags and returns yx2.a.
 */
package com.tallavik.app;

import com.tallavik.app.ui.ShellKt;

import unnamed.cz;
import unnamed.hq0;
import unnamed.hz;
import unnamed.yx2;

final class ShellContentLambda implements hq0 {
    public static final ShellContentLambda INSTANCE = new ShellContentLambda();

    public ShellContentLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((cz) composer, ((Number) changed).intValue());
        return yx2.a;
    }

    public final void invoke(cz $composer, int $changed) {
        // Shell is skipped only when the low two bits of changed equal 2 and B() is true; in that
        // case R() runs instead. For example, changed = 2 with B() true takes the R() path, while
        // changed = 0 always calls Shell.
        if (($changed & 3) != 2 || !((hz) $composer).B()) {
            ShellKt.Shell($composer, 0);
        } else {
            ((hz) $composer).R();
        }
    }
}
