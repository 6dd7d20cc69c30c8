/*
 * Keeps one ComposableLambda, built at class load around the UsageKt$1 label body, in a public
 * non-final field that the getter returns.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$UsageKt {
    public static final ComposableSingletons$UsageKt INSTANCE = new ComposableSingletons$UsageKt();
    public static Function3 lambda_1 = new ComposableLambda(ComposableSingletons$UsageKt$1.INSTANCE, false, -1432317030);

    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }
}
