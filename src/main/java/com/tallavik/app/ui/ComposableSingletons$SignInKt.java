/*
 * Holds the two shared wrappers built from ComposableSingletons$SignInKt$1 and $2 when this class
 * loads: a two-argument icon lambda and a Function3 button body.
 */
package com.tallavik.app.ui;

import unnamed.ComposeLambda;
import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$SignInKt {
    public static final ComposableSingletons$SignInKt INSTANCE;
    public static ComposeLambda lambda_1 = new ComposableLambda(ComposableSingletons$SignInKt$1.INSTANCE, false, -306061689);
    public static Function3 lambda_2 = new ComposableLambda(ComposableSingletons$SignInKt$2.INSTANCE, false, 2050968674);

    public ComposableSingletons$SignInKt() {
    }

    static {
        ComposableSingletons$SignInKt composableSingletons$SignInKt = new ComposableSingletons$SignInKt();
        INSTANCE = composableSingletons$SignInKt;
    }

    /**
     * Both getters return the fields' current values, which can change because the fields are not
     * final.
     */
    public final ComposeLambda getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }
}
