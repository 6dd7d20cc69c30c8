/*
 * Builds six composable wrappers when the class loads, one for each numbered
 * ComposableSingletons$SectionsKt class. Each is built from that class's INSTANCE with false and
 * its own fixed int key, and each has a matching getter. All six are typed Function3, which fits
 * the three-argument TextButton label bodies they wrap.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$SectionsKt {
    public static final ComposableSingletons$SectionsKt INSTANCE = new ComposableSingletons$SectionsKt();
    public static Function3 lambda_1 = new ComposableLambda(ComposableSingletons$SectionsKt$1.INSTANCE, false, -2016276853);
    public static Function3 lambda_2 = new ComposableLambda(ComposableSingletons$SectionsKt$2.INSTANCE, false, -626982839);
    public static Function3 lambda_3 = new ComposableLambda(ComposableSingletons$SectionsKt$3.INSTANCE, false, -539622896);
    public static Function3 lambda_4 = new ComposableLambda(ComposableSingletons$SectionsKt$4.INSTANCE, false, 1952934855);
    public static Function3 lambda_5 = new ComposableLambda(ComposableSingletons$SectionsKt$5.INSTANCE, false, 1475708040);
    public static Function3 lambda_6 = new ComposableLambda(ComposableSingletons$SectionsKt$6.INSTANCE, false, 1464475853);

    /**
     * Each getter reads the public static field at call time. The fields are not final, so a later
     * caller gets whatever value the field was last assigned.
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

    public final Function3 getLambda_6$app_release() {
        return lambda_6;
    }
}
