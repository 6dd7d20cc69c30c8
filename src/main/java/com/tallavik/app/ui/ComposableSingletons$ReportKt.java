/*
 * Builds the three shared composable wrappers for the report code when the class loads and returns
 * them from getters. lambda_1 wraps the two-argument report_words body. lambda_2 and lambda_3 wrap
 * the report_send and report_copy button labels.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.ComposeLambda;
import unnamed.Function3;

public final class ComposableSingletons$ReportKt {
    public static final ComposableSingletons$ReportKt INSTANCE = new ComposableSingletons$ReportKt();
    /**
     * Typed ComposeLambda because the body it wraps takes no receiver.
     */
    public static ComposeLambda lambda_1 = new ComposableLambda(ComposableSingletons$ReportKt$1.INSTANCE, false, 1382048286);
    public static Function3 lambda_2 = new ComposableLambda(ComposableSingletons$ReportKt$2.INSTANCE, false, 1297646953);
    public static Function3 lambda_3 = new ComposableLambda(ComposableSingletons$ReportKt$3.INSTANCE, false, -1613510302);

    public final ComposeLambda getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3 getLambda_3$app_release() {
        return lambda_3;
    }
}
