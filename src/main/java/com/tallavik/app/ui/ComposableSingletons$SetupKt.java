/*
 * Holds five shared Function3 values. Each is a ComposableLambda wrapped around the INSTANCE of
 * the matching ComposableSingletons$SetupKt$N class, so callers reuse one wrapper per lambda. The
 * field initializers run in the order written, when the class first loads, before the static block
 * sets INSTANCE.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$SetupKt {
    public static final ComposableSingletons$SetupKt INSTANCE;
    public static Function3 lambda_1 = new ComposableLambda(ComposableSingletons$SetupKt$1.INSTANCE, false, -1298573291);
    public static Function3 lambda_2 = new ComposableLambda(ComposableSingletons$SetupKt$2.INSTANCE, false, -489308731);
    public static Function3 lambda_3 = new ComposableLambda(ComposableSingletons$SetupKt$3.INSTANCE, false, -1017748220);
    public static Function3 lambda_4 = new ComposableLambda(ComposableSingletons$SetupKt$4.INSTANCE, false, -987187764);
    public static Function3 lambda_5 = new ComposableLambda(ComposableSingletons$SetupKt$5.INSTANCE, false, -172453251);

    public ComposableSingletons$SetupKt() {
    }

    static {
        // Static initializers run in textual order, so all five lambda fields already hold their
        // wrappers when this line runs.
        ComposableSingletons$SetupKt composableSingletons$SetupKt = new ComposableSingletons$SetupKt();
        INSTANCE = composableSingletons$SetupKt;
    }

    /**
     * Each getter returns whatever its field holds at call time; the fields are not final, so a
     * later assignment changes what every caller gets.
     */
    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function3 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function3 getLambda_5$app_release() {
        return lambda_5;
    }
}
