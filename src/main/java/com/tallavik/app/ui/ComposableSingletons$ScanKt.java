/*
 * Builds the single shared composable wrapper around ComposableSingletons$ScanKt$1.INSTANCE once,
 * at class load, and returns it from its getter.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$ScanKt {
    public static final ComposableSingletons$ScanKt INSTANCE = new ComposableSingletons$ScanKt();
    public static Function3 lambda_1 = new ComposableLambda(ComposableSingletons$ScanKt$1.INSTANCE, false, 163515268);

    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }
}
