/*
 * Holds the two shared wrappers created at class load from ComposableSingletons$SortPageKt$1 and
 * $2: a Function3 button body and a two-argument icon lambda.
 */
package com.tallavik.app.ui;

import unnamed.ComposeLambda;
import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$SortPageKt {
    public static final ComposableSingletons$SortPageKt INSTANCE;
    public static Function3 lambda_1 = new ComposableLambda(ComposableSingletons$SortPageKt$1.INSTANCE, false, 391949456);
    public static ComposeLambda lambda_2 = new ComposableLambda(ComposableSingletons$SortPageKt$2.INSTANCE, false, 872757246);

    public ComposableSingletons$SortPageKt() {
    }

    static {
        ComposableSingletons$SortPageKt composableSingletons$SortPageKt = new ComposableSingletons$SortPageKt();
        INSTANCE = composableSingletons$SortPageKt;
    }

    /**
     * Each getter returns its field's current value, and the fields are not final, so a
     * reassignment is visible to all later callers.
     */
    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final ComposeLambda getLambda_2$app_release() {
        return lambda_2;
    }
}
