/*
 * Holds seven shared composable bodies as static fields, each wrapping the single INSTANCE of a
 * numbered sibling class in ComposableLambdaImpl with false and a fixed int key, and hands them
 * out through getters. The fields are set in declaration order when this class loads, which also
 * loads every wrapped class.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambdaImpl;
import unnamed.Function2;
import unnamed.Function3;

public final class ComposableSingletons$LogKt {
    public static final ComposableSingletons$LogKt INSTANCE = new ComposableSingletons$LogKt();
    /**
     * The fields are public, static and not final, so any code can reassign one, and its getter
     * then returns the new value.
     */
    public static Function2 lambda_1 = new ComposableLambdaImpl(ComposableSingletons$LogKt$1.INSTANCE, false, -1241352340);
    public static Function3 lambda_2 = new ComposableLambdaImpl(ComposableSingletons$LogKt$2.INSTANCE, false, 847733479);
    public static Function2 lambda_3 = new ComposableLambdaImpl(ComposableSingletons$LogKt$3.INSTANCE, false, -1297695463);
    public static Function2 lambda_4 = new ComposableLambdaImpl(ComposableSingletons$LogKt$4.INSTANCE, false, -1751979149);
    public static Function3 lambda_5 = new ComposableLambdaImpl(ComposableSingletons$LogKt$5.INSTANCE, false, -626597019);
    /**
     * lambda_6 wraps the cancel button label and lambda_7 the log_clear_check text, both shown
     * here.
     */
    public static Function3 lambda_6 = new ComposableLambdaImpl(ComposableSingletons$LogKt$6.INSTANCE, false, 1375289251);
    public static Function2 lambda_7 = new ComposableLambdaImpl(ComposableSingletons$LogKt$7.INSTANCE, false, -1954187299);

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function3 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function3 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function2 getLambda_7$app_release() {
        return lambda_7;
    }
}
