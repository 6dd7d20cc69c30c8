/*
 * Holds two Function3 wrappers, lambda_1 around the cl_prot_remove button text and lambda_2 around
 * the cl_prot_add button text. Both are built in the static initializer and returned by matching
 * getters.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$ProtectedFoldersKt {
    public static final ComposableSingletons$ProtectedFoldersKt INSTANCE = new ComposableSingletons$ProtectedFoldersKt();
    public static Function3 lambda_1;
    public static Function3 lambda_2;

    static {
        ComposableSingletons$ProtectedFoldersKt$1 composableSingletons$ProtectedFoldersKt$1 = ComposableSingletons$ProtectedFoldersKt$1.INSTANCE;
        // Here field and class numbers match, unlike in ComposableSingletons$MoreKt; each wrapper
        // gets false and its own fixed int.
        lambda_1 = new ComposableLambda(composableSingletons$ProtectedFoldersKt$1, false, -613726958);
        ComposableSingletons$ProtectedFoldersKt$2 composableSingletons$ProtectedFoldersKt$2 = ComposableSingletons$ProtectedFoldersKt$2.INSTANCE;
        lambda_2 = new ComposableLambda(composableSingletons$ProtectedFoldersKt$2, false, 1568866703);
    }

    /**
     * Returns the field's current value, so a later reassignment of the public field shows here
     * too.
     */
    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }
}
