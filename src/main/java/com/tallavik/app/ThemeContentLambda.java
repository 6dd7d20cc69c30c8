/*
 * A singleton compose content object that passes MainActivityComposables' shell lambda to
 * ThemeKt.TallaVikTheme, with 6 as the flag argument.
 */
package com.tallavik.app;

import com.tallavik.app.look.ThemeKt;

import unnamed.cz;
import unnamed.hq0;
import unnamed.hz;
import unnamed.yx2;

final class ThemeContentLambda implements hq0 {
    public static final ThemeContentLambda INSTANCE = new ThemeContentLambda();

    public ThemeContentLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((cz) composer, ((Number) changed).intValue());
        return yx2.a;
    }

    public final void invoke(cz $composer, int $changed) {
        // Uses the same skip rule as ShellContentLambda. For example, changed = 6 gives 6 & 3 = 2,
        // so with B() true R() runs instead of the theme call.
        if (($changed & 3) != 2 || !((hz) $composer).B()) {
            ThemeKt.TallaVikTheme(MainActivityComposables.INSTANCE.getShellLambda(), $composer, 6);
        } else {
            ((hz) $composer).R();
        }
    }
}
