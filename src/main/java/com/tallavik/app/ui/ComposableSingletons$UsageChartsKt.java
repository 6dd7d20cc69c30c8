/*
 * Holds three ComposableLambda wrappers, each built once at class load around the INSTANCE of
 * UsageChartsKt $1, $2 or $3. Each field is public and not final, and its getter returns the
 * current field value.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$UsageChartsKt {
    public static final ComposableSingletons$UsageChartsKt INSTANCE = new ComposableSingletons$UsageChartsKt();
    /**
     * lambda_n wraps class $n here. All three are Function3, matching the scope, composer and int
     * bodies they wrap.
     */
    public static Function3 lambda_1 = new ComposableLambda(ComposableSingletons$UsageChartsKt$1.INSTANCE, false, -2038243441);
    public static Function3 lambda_2 = new ComposableLambda(ComposableSingletons$UsageChartsKt$2.INSTANCE, false, -247408689);
    public static Function3 lambda_3 = new ComposableLambda(ComposableSingletons$UsageChartsKt$3.INSTANCE, false, -2085940460);

    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3 getLambda_3$app_release() {
        return lambda_3;
    }
}
