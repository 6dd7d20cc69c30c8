/*
 * Holds the wrapped composable blocks used by Stage6 screens in static fields, each a
 * ComposableLambda built around a singleton and a fixed integer key. Callers reach them through
 * the getters below.
 */
package com.tallavik.app.ui;

import unnamed.ComposeLambda;
import unnamed.ComposableLambda;
import unnamed.Function3;

public final class ComposableSingletons$Stage6Kt {
    public static Function3 lambda_1 = new ComposableLambda(ComposableSingletons$Stage6Kt$1.INSTANCE, false, -1347769048);
    /**
     * Unlike its neighbours this field is typed ComposeLambda, the two-argument form without a
     * receiver.
     */
    public static ComposeLambda lambda_2 = new ComposableLambda(ComposableSingletons$Stage6Kt$2.INSTANCE, false, 625818784);
    public static Function3 lambda_3 = new ComposableLambda(ComposableSingletons$Stage6Kt$3.INSTANCE, false, -1776074998);
    public static Function3 lambda_4 = new ComposableLambda(ComposableSingletons$Stage6Kt$4.INSTANCE, false, 1223943139);
    /**
     * Declared after the lambda fields, so static initialisation has built all four wrappers
     * before INSTANCE exists.
     */
    public static final ComposableSingletons$Stage6Kt INSTANCE = new ComposableSingletons$Stage6Kt();

    public ComposableSingletons$Stage6Kt() {
    }

    /**
     * Each getter returns the current field, and because the fields are public and not final, a
     * reassignment shows up here too.
     */
    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final ComposeLambda getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function3 getLambda_4$app_release() {
        return lambda_4;
    }
}
