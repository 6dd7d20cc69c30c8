/*
 * Holds eleven label lambdas for these screens, each built once while the class initializes, from
 * one content singleton, the value false, and its own int. They are exposed as public static
 * fields and matching getters. The field numbers do not follow the content class numbers: lambda_2
 * wraps $4, lambda_9 wraps $11, and lambda_10 and lambda_11 wrap $2 and $3.
 */
package com.tallavik.app.ui;

import unnamed.iy;
import unnamed.kq0;

public final class ComposableSingletons$Stage3bKt {
    public static final ComposableSingletons$Stage3bKt INSTANCE = new ComposableSingletons$Stage3bKt();

    /**
     * Public, static and not final, so a getter returns whatever the field holds when it is
     * called, which may differ from the value set in the static block.
     */
    public static kq0 lambda_1;

    public static kq0 lambda_2;

    public static kq0 lambda_3;

    public static kq0 lambda_4;

    public static kq0 lambda_5;

    public static kq0 lambda_6;

    public static kq0 lambda_7;

    public static kq0 lambda_8;

    public static kq0 lambda_9;

    public static kq0 lambda_10;

    public static kq0 lambda_11;

    // Wrap each button content lambda with its fixed group key
    static {
        // $1 and $8 show the same text but go into lambda_1 and lambda_6 with different int
        // arguments, and the same holds for $4/$9 and $5/$10. Keep each pairing when reordering.
        lambda_1 = new iy(ComposableSingletons$Stage3bKt$1.INSTANCE, false, -666481072);
        lambda_2 = new iy(ComposableSingletons$Stage3bKt$4.INSTANCE, false, 1477003089);
        lambda_3 = new iy(ComposableSingletons$Stage3bKt$5.INSTANCE, false, -674480046);
        lambda_4 = new iy(ComposableSingletons$Stage3bKt$6.INSTANCE, false, 2082284425);
        lambda_5 = new iy(ComposableSingletons$Stage3bKt$7.INSTANCE, false, -1429487210);
        lambda_6 = new iy(ComposableSingletons$Stage3bKt$8.INSTANCE, false, -719100545);
        lambda_7 = new iy(ComposableSingletons$Stage3bKt$9.INSTANCE, false, -1403330850);
        lambda_8 = new iy(ComposableSingletons$Stage3bKt$10.INSTANCE, false, -2087561155);
        lambda_9 = new iy(ComposableSingletons$Stage3bKt$11.INSTANCE, false, 1373790881);
        lambda_10 = new iy(ComposableSingletons$Stage3bKt$2.INSTANCE, false, 1208353264);
        lambda_11 = new iy(ComposableSingletons$Stage3bKt$3.INSTANCE, false, 324844274);
    }

    /**
     * The getters are listed in string order (1, 10, 11, 2, …), not numeric order, and each one
     * simply returns its static field.
     */
    public final kq0 getLambda_1$app_release() {
        return lambda_1;
    }

    public final kq0 getLambda_10$app_release() {
        return lambda_10;
    }

    public final kq0 getLambda_11$app_release() {
        return lambda_11;
    }

    public final kq0 getLambda_2$app_release() {
        return lambda_2;
    }

    public final kq0 getLambda_3$app_release() {
        return lambda_3;
    }

    public final kq0 getLambda_4$app_release() {
        return lambda_4;
    }

    public final kq0 getLambda_5$app_release() {
        return lambda_5;
    }

    public final kq0 getLambda_6$app_release() {
        return lambda_6;
    }

    public final kq0 getLambda_7$app_release() {
        return lambda_7;
    }

    public final kq0 getLambda_8$app_release() {
        return lambda_8;
    }

    public final kq0 getLambda_9$app_release() {
        return lambda_9;
    }
}
