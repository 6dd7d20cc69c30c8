/*
 * Wraps the seven numbered WifiRulesPageKt bodies, each in a ComposableLambda built once when the
 * class loads, and returns each through its own getter. Field and class numbers match one to one,
 * so lambda_n wraps $n. Six are Function3 bodies taking a button scope, a composer and an int;
 * lambda_5 is the only two-argument ComposeLambda.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.ComposeLambda;
import unnamed.Function3;

public final class ComposableSingletons$WifiRulesPageKt {
    public static final ComposableSingletons$WifiRulesPageKt INSTANCE = new ComposableSingletons$WifiRulesPageKt();
    /**
     * The fields are public and not final, so a getter returns the current field value. That value
     * need not be the wrapper built here.
     */
    public static Function3 lambda_1 = new ComposableLambda(ComposableSingletons$WifiRulesPageKt$1.INSTANCE, false, -526660321);
    public static Function3 lambda_2 = new ComposableLambda(ComposableSingletons$WifiRulesPageKt$2.INSTANCE, false, 702554937);
    public static Function3 lambda_3 = new ComposableLambda(ComposableSingletons$WifiRulesPageKt$3.INSTANCE, false, -622520926);
    public static Function3 lambda_4 = new ComposableLambda(ComposableSingletons$WifiRulesPageKt$4.INSTANCE, false, 1690310764);
    /**
     * This field is typed ComposeLambda because $5 implements the two-argument invoke with no
     * scope. Its getter is declared with the same type.
     */
    public static ComposeLambda lambda_5 = new ComposableLambda(ComposableSingletons$WifiRulesPageKt$5.INSTANCE, false, -34867380);
    public static Function3 lambda_6 = new ComposableLambda(ComposableSingletons$WifiRulesPageKt$6.INSTANCE, false, -1305325836);
    public static Function3 lambda_7 = new ComposableLambda(ComposableSingletons$WifiRulesPageKt$7.INSTANCE, false, 1162190900);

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

    public final ComposeLambda getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function3 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function3 getLambda_7$app_release() {
        return lambda_7;
    }
}
