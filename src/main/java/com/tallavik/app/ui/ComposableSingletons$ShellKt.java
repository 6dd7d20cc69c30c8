/*
 * Holds three shared wrapper lambdas built at class load from the INSTANCE of
 * ComposableSingletons$ShellKt$1, $2 and $3. The first two take the two-argument ComposeLambda
 * shape; the third takes the Function3 shape whose first argument is a Section.
 */
package com.tallavik.app.ui;

import unnamed.ComposeLambda;
import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$ShellKt {
    public static final ComposableSingletons$ShellKt INSTANCE;
    public static ComposeLambda lambda_1 = new ComposableLambda(ComposableSingletons$ShellKt$1.INSTANCE, false, -1043149089);
    public static ComposeLambda lambda_2 = new ComposableLambda(ComposableSingletons$ShellKt$2.INSTANCE, false, 1954135010);
    public static Function3 lambda_3 = new ComposableLambda(ComposableSingletons$ShellKt$3.INSTANCE, false, -1899088579);

    public ComposableSingletons$ShellKt() {
    }

    static {
        ComposableSingletons$ShellKt composableSingletons$ShellKt = new ComposableSingletons$ShellKt();
        INSTANCE = composableSingletons$ShellKt;
    }

    /**
     * The getters return the fields' current values, and the fields are not final, so reassigning
     * one changes what every later caller receives.
     */
    public final ComposeLambda getLambda_1$app_release() {
        return lambda_1;
    }

    public final ComposeLambda getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3 getLambda_3$app_release() {
        return lambda_3;
    }
}
