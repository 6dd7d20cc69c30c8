/*
 * Holds thirteen composable bodies as static fields. Each field is a ComposableLambda built once
 * when the class loads, wrapping the INSTANCE singleton of one numbered Stage9Kt class. Each field
 * has one getter that returns it. The fields are public and not final, so a getter returns
 * whatever the field holds when it is called.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.ComposeLambda;
import unnamed.Function3;

public final class ComposableSingletons$Stage9Kt {
    public static final ComposableSingletons$Stage9Kt INSTANCE = new ComposableSingletons$Stage9Kt();
    /**
     * Three fields are typed ComposeLambda: this one, lambda_10 and lambda_11. They wrap
     * two-argument bodies taking a composer and an int. The other ten are Function3, whose invoke
     * takes three arguments.
     */
    public static ComposeLambda lambda_1 = new ComposableLambda(ComposableSingletons$Stage9Kt$1.INSTANCE, false, -1674526838);
    /**
     * From here through lambda_9, the wrapped class number is five above the field number, so
     * lambda_2 wraps $6 and lambda_9 wraps $13.
     */
    public static Function3 lambda_2 = new ComposableLambda(ComposableSingletons$Stage9Kt$6.INSTANCE, false, -799990048);
    public static Function3 lambda_3 = new ComposableLambda(ComposableSingletons$Stage9Kt$7.INSTANCE, false, 1309795042);
    public static Function3 lambda_4 = new ComposableLambda(ComposableSingletons$Stage9Kt$8.INSTANCE, false, 1904259102);
    public static Function3 lambda_5 = new ComposableLambda(ComposableSingletons$Stage9Kt$9.INSTANCE, false, 1764869505);
    public static Function3 lambda_6 = new ComposableLambda(ComposableSingletons$Stage9Kt$10.INSTANCE, false, 711622063);
    public static Function3 lambda_7 = new ComposableLambda(ComposableSingletons$Stage9Kt$11.INSTANCE, false, 600089884);
    public static Function3 lambda_8 = new ComposableLambda(ComposableSingletons$Stage9Kt$12.INSTANCE, false, 824839814);
    public static Function3 lambda_9 = new ComposableLambda(ComposableSingletons$Stage9Kt$13.INSTANCE, false, -794135100);
    /**
     * lambda_10 to lambda_13 wrap $2 to $5. When renumbering, check both the field and the class
     * it wraps.
     */
    public static ComposeLambda lambda_10 = new ComposableLambda(ComposableSingletons$Stage9Kt$2.INSTANCE, false, -749380769);
    public static ComposeLambda lambda_11 = new ComposableLambda(ComposableSingletons$Stage9Kt$3.INSTANCE, false, -1558868226);
    public static Function3 lambda_12 = new ComposableLambda(ComposableSingletons$Stage9Kt$4.INSTANCE, false, 147431403);
    public static Function3 lambda_13 = new ComposableLambda(ComposableSingletons$Stage9Kt$5.INSTANCE, false, 1455006996);

    /**
     * Each getter hands out the shared static object, so every caller gets the same wrapper until
     * the field is reassigned.
     */
    public final ComposeLambda getLambda_1$app_release() {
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

    public final Function3 getLambda_9$app_release() {
        return lambda_9;
    }

    public final ComposeLambda getLambda_10$app_release() {
        return lambda_10;
    }

    public final ComposeLambda getLambda_11$app_release() {
        return lambda_11;
    }

    public final Function3 getLambda_12$app_release() {
        return lambda_12;
    }

    public final Function3 getLambda_13$app_release() {
        return lambda_13;
    }
}
