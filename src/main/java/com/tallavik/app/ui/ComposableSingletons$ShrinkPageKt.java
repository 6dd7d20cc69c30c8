/*
 * Keeps seven shared wrapper lambdas, each a ComposableLambda around the INSTANCE of the matching
 * numbered class, built once when this class loads. Six are Function3 button bodies that take a
 * ButtonScope. Only lambda_5 is a two-argument ComposeLambda, matching
 * ComposableSingletons$ShrinkPageKt$5, which has no receiver.
 */
package com.tallavik.app.ui;

import unnamed.ComposeLambda;
import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$ShrinkPageKt {
    public static final ComposableSingletons$ShrinkPageKt INSTANCE;
    public static Function3 lambda_1 = new ComposableLambda(ComposableSingletons$ShrinkPageKt$1.INSTANCE, false, 286467015);
    public static Function3 lambda_2 = new ComposableLambda(ComposableSingletons$ShrinkPageKt$2.INSTANCE, false, 1965489000);
    public static Function3 lambda_3 = new ComposableLambda(ComposableSingletons$ShrinkPageKt$3.INSTANCE, false, -337026267);
    public static Function3 lambda_4 = new ComposableLambda(ComposableSingletons$ShrinkPageKt$4.INSTANCE, false, -921797917);
    /**
     * This field and its getter are typed ComposeLambda, not Function3, so a caller expecting a
     * Function3 cannot take this value without a cast.
     */
    public static ComposeLambda lambda_5 = new ComposableLambda(ComposableSingletons$ShrinkPageKt$5.INSTANCE, false, -906217026);
    public static Function3 lambda_6 = new ComposableLambda(ComposableSingletons$ShrinkPageKt$6.INSTANCE, false, -1606922688);
    public static Function3 lambda_7 = new ComposableLambda(ComposableSingletons$ShrinkPageKt$7.INSTANCE, false, -2057374615);

    public ComposableSingletons$ShrinkPageKt() {
    }

    static {
        // Static initializers run in the order written, so all seven lambda fields are set before
        // INSTANCE is.
        ComposableSingletons$ShrinkPageKt composableSingletons$ShrinkPageKt = new ComposableSingletons$ShrinkPageKt();
        INSTANCE = composableSingletons$ShrinkPageKt;
    }

    /**
     * Each getter returns the field's current value; the fields are not final, so a reassignment
     * is seen by every later caller.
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
