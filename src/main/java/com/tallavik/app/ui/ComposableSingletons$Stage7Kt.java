/*
 * Collects the button-label blocks used by Stage7 screens, each wrapped once in a ComposableLambda
 * with a false flag and a fixed integer key. The wrappers live in public static fields and are
 * read back through matching getters. Each numbered field wraps the singleton of the class with
 * the same number, so lambda_N always pairs with ComposableSingletons$Stage7Kt$N.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$Stage7Kt {
    /**
     * The integer given to each wrapper is distinct among these eight fields; changing one changes
     * only that wrapper's key, not which block it runs.
     */
    public static Function3 lambda_1 = new ComposableLambda(ComposableSingletons$Stage7Kt$1.INSTANCE, false, -53352146);
    public static Function3 lambda_2 = new ComposableLambda(ComposableSingletons$Stage7Kt$2.INSTANCE, false, 196866532);
    public static Function3 lambda_3 = new ComposableLambda(ComposableSingletons$Stage7Kt$3.INSTANCE, false, -1931978960);
    public static Function3 lambda_4 = new ComposableLambda(ComposableSingletons$Stage7Kt$4.INSTANCE, false, 2032151079);
    public static Function3 lambda_5 = new ComposableLambda(ComposableSingletons$Stage7Kt$5.INSTANCE, false, -349499108);
    public static Function3 lambda_6 = new ComposableLambda(ComposableSingletons$Stage7Kt$6.INSTANCE, false, -828741243);
    public static Function3 lambda_7 = new ComposableLambda(ComposableSingletons$Stage7Kt$7.INSTANCE, false, -945336589);
    public static Function3 lambda_8 = new ComposableLambda(ComposableSingletons$Stage7Kt$8.INSTANCE, false, 1762995692);
    /**
     * Placed after the eight lambda fields, so static initialisation in textual order has created
     * every wrapper before INSTANCE is built.
     */
    public static final ComposableSingletons$Stage7Kt INSTANCE = new ComposableSingletons$Stage7Kt();

    public ComposableSingletons$Stage7Kt() {
    }

    /**
     * Getters read the static fields on every call and do not cache them, so they return whatever
     * the public, non-final field holds at that moment.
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

    public final Function3 getLambda_7$app_release() {
        return lambda_7;
    }

    public final Function3 getLambda_8$app_release() {
        return lambda_8;
    }
}
