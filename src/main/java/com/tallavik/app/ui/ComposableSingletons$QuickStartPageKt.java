/*
 * Builds three composable lambda wrappers once, when the class loads, and returns them from
 * getters. Each wraps the INSTANCE of the matching numbered ComposableSingletons$QuickStartPageKt
 * class, with false and a fixed int key.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.ComposeLambda;
import unnamed.Function3;

public final class ComposableSingletons$QuickStartPageKt {
    public static final ComposableSingletons$QuickStartPageKt INSTANCE = new ComposableSingletons$QuickStartPageKt();
    public static Function3 lambda_1 = new ComposableLambda(ComposableSingletons$QuickStartPageKt$1.INSTANCE, false, -1414368542);
    /**
     * Declared as ComposeLambda while the other two are Function3, so ComposableLambda has to
     * implement both types for these assignments to compile.
     */
    public static ComposeLambda lambda_2 = new ComposableLambda(ComposableSingletons$QuickStartPageKt$2.INSTANCE, false, -649890767);
    public static Function3 lambda_3 = new ComposableLambda(ComposableSingletons$QuickStartPageKt$3.INSTANCE, false, 1103054936);

    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final ComposeLambda getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3 getLambda_3$app_release() {
        return lambda_3;
    }
}
