/*
 * Collects twenty-seven ComposableLambda wrappers in public static fields, filled by one static
 * initializer and read through getters with the $app_release suffix. Each wrapper is built from
 * the INSTANCE singleton of a ComposableSingletons$MoreKt$N class, a false flag and an int
 * argument. Fields lambda_18 to lambda_25 are typed Function3 and the rest ComposeLambda, so
 * ComposableLambda must satisfy both types. Field numbers do not follow class numbers: lambda_8,
 * for instance, wraps $26, which draws Stage4Kt.FleetPage, so check the static block before
 * relying on a field.
 */
package com.tallavik.app.ui;

import unnamed.ComposeLambda;
import unnamed.ComposableLambda;
import unnamed.Function3;

/**
 * Has no instance state; INSTANCE and its getters give an object-style path to the same static
 * fields.
 */
public final class ComposableSingletons$MoreKt {
    public static final ComposableSingletons$MoreKt INSTANCE = new ComposableSingletons$MoreKt();
    /**
     * Declared in text order (1, 10…19, 2, 20…27, 3…9), which does not matter, since no field has
     * an initializer and the static block assigns them in its own order.
     */
    public static ComposeLambda lambda_1;
    public static ComposeLambda lambda_10;
    public static ComposeLambda lambda_11;
    public static ComposeLambda lambda_12;
    public static ComposeLambda lambda_13;
    public static ComposeLambda lambda_14;
    public static ComposeLambda lambda_15;
    public static ComposeLambda lambda_16;
    public static ComposeLambda lambda_17;
    /**
     * Function3-typed, like lambda_19 through lambda_25: callers pass three arguments, whereas the
     * ComposeLambda fields take two.
     */
    public static Function3 lambda_18;
    public static Function3 lambda_19;
    public static ComposeLambda lambda_2;
    public static Function3 lambda_20;
    public static Function3 lambda_21;
    public static Function3 lambda_22;
    public static Function3 lambda_23;
    public static Function3 lambda_24;
    public static Function3 lambda_25;
    public static ComposeLambda lambda_26;
    public static ComposeLambda lambda_27;
    public static ComposeLambda lambda_3;
    public static ComposeLambda lambda_4;
    public static ComposeLambda lambda_5;
    public static ComposeLambda lambda_6;
    public static ComposeLambda lambda_7;
    public static ComposeLambda lambda_8;
    public static ComposeLambda lambda_9;

    static {
        // Fields are assigned in numeric order, but the wrapped classes run $1, $12, $21–$27,
        // $2–$9, $10, $11, $13–$20.
        ComposableSingletons$MoreKt$1 composableSingletons$MoreKt$1 = ComposableSingletons$MoreKt$1.INSTANCE;
        // Reading INSTANCE into a local loads that class before the wrapper is built; the wrapper
        // receives the singleton, not a new object.
        lambda_1 = new ComposableLambda(composableSingletons$MoreKt$1, false, 1375611375);
        ComposableSingletons$MoreKt$12 composableSingletons$MoreKt$12 = ComposableSingletons$MoreKt$12.INSTANCE;
        // lambda_2 wraps $12, not $2; $2 ends up in lambda_10.
        lambda_2 = new ComposableLambda(composableSingletons$MoreKt$12, false, 335319536);
        ComposableSingletons$MoreKt$21 composableSingletons$MoreKt$21 = ComposableSingletons$MoreKt$21.INSTANCE;
        // lambda_3 to lambda_9 take $21 to $27 in sequence.
        lambda_3 = new ComposableLambda(composableSingletons$MoreKt$21, false, -150749080);
        ComposableSingletons$MoreKt$22 composableSingletons$MoreKt$22 = ComposableSingletons$MoreKt$22.INSTANCE;
        lambda_4 = new ComposableLambda(composableSingletons$MoreKt$22, false, 1572918124);
        ComposableSingletons$MoreKt$23 composableSingletons$MoreKt$23 = ComposableSingletons$MoreKt$23.INSTANCE;
        lambda_5 = new ComposableLambda(composableSingletons$MoreKt$23, false, -1860215570);
        ComposableSingletons$MoreKt$24 composableSingletons$MoreKt$24 = ComposableSingletons$MoreKt$24.INSTANCE;
        lambda_6 = new ComposableLambda(composableSingletons$MoreKt$24, false, 1110097770);
        ComposableSingletons$MoreKt$25 composableSingletons$MoreKt$25 = ComposableSingletons$MoreKt$25.INSTANCE;
        lambda_7 = new ComposableLambda(composableSingletons$MoreKt$25, false, 1541014571);
        ComposableSingletons$MoreKt$26 composableSingletons$MoreKt$26 = ComposableSingletons$MoreKt$26.INSTANCE;
        // lambda_8 wraps $26, so it yields the FleetPage drawer; lambda_9 next wraps $27 for
        // PrivacyPage.
        lambda_8 = new ComposableLambda(composableSingletons$MoreKt$26, false, -1892119123);
        ComposableSingletons$MoreKt$27 composableSingletons$MoreKt$27 = ComposableSingletons$MoreKt$27.INSTANCE;
        lambda_9 = new ComposableLambda(composableSingletons$MoreKt$27, false, -140050491);
        ComposableSingletons$MoreKt$2 composableSingletons$MoreKt$2 = ComposableSingletons$MoreKt$2.INSTANCE;
        // lambda_10 to lambda_17 take $2 to $9: StoragePage is lambda_11, ExtraCleaningPage
        // lambda_12, LicencePage lambda_13, HelpPage lambda_14, ManualPage lambda_15,
        // DeviceCheckPage lambda_16 and the back icon lambda_17.
        lambda_10 = new ComposableLambda(composableSingletons$MoreKt$2, false, 1152699912);
        ComposableSingletons$MoreKt$3 composableSingletons$MoreKt$3 = ComposableSingletons$MoreKt$3.INSTANCE;
        lambda_11 = new ComposableLambda(composableSingletons$MoreKt$3, false, 1583616713);
        ComposableSingletons$MoreKt$4 composableSingletons$MoreKt$4 = ComposableSingletons$MoreKt$4.INSTANCE;
        lambda_12 = new ComposableLambda(composableSingletons$MoreKt$4, false, 2014533514);
        ComposableSingletons$MoreKt$5 composableSingletons$MoreKt$5 = ComposableSingletons$MoreKt$5.INSTANCE;
        lambda_13 = new ComposableLambda(composableSingletons$MoreKt$5, false, 333468452);
        ComposableSingletons$MoreKt$6 composableSingletons$MoreKt$6 = ComposableSingletons$MoreKt$6.INSTANCE;
        lambda_14 = new ComposableLambda(composableSingletons$MoreKt$6, false, 764385253);
        ComposableSingletons$MoreKt$7 composableSingletons$MoreKt$7 = ComposableSingletons$MoreKt$7.INSTANCE;
        lambda_15 = new ComposableLambda(composableSingletons$MoreKt$7, false, 1195302054);
        ComposableSingletons$MoreKt$8 composableSingletons$MoreKt$8 = ComposableSingletons$MoreKt$8.INSTANCE;
        lambda_16 = new ComposableLambda(composableSingletons$MoreKt$8, false, -1375998038);
        ComposableSingletons$MoreKt$9 composableSingletons$MoreKt$9 = ComposableSingletons$MoreKt$9.INSTANCE;
        lambda_17 = new ComposableLambda(composableSingletons$MoreKt$9, false, 381095663);
        ComposableSingletons$MoreKt$10 composableSingletons$MoreKt$10 = ComposableSingletons$MoreKt$10.INSTANCE;
        // From here to lambda_25 the same constructor fills Function3 fields, skipping $12, which
        // already sits in lambda_2.
        lambda_18 = new ComposableLambda(composableSingletons$MoreKt$10, false, -835335497);
        ComposableSingletons$MoreKt$11 composableSingletons$MoreKt$11 = ComposableSingletons$MoreKt$11.INSTANCE;
        lambda_19 = new ComposableLambda(composableSingletons$MoreKt$11, false, -496633810);
        ComposableSingletons$MoreKt$13 composableSingletons$MoreKt$13 = ComposableSingletons$MoreKt$13.INSTANCE;
        lambda_20 = new ComposableLambda(composableSingletons$MoreKt$13, false, 1118306592);
        ComposableSingletons$MoreKt$14 composableSingletons$MoreKt$14 = ComposableSingletons$MoreKt$14.INSTANCE;
        lambda_21 = new ComposableLambda(composableSingletons$MoreKt$14, false, 625127679);
        ComposableSingletons$MoreKt$15 composableSingletons$MoreKt$15 = ComposableSingletons$MoreKt$15.INSTANCE;
        lambda_22 = new ComposableLambda(composableSingletons$MoreKt$15, false, -98874056);
        ComposableSingletons$MoreKt$16 composableSingletons$MoreKt$16 = ComposableSingletons$MoreKt$16.INSTANCE;
        lambda_23 = new ComposableLambda(composableSingletons$MoreKt$16, false, -1116296867);
        ComposableSingletons$MoreKt$17 composableSingletons$MoreKt$17 = ComposableSingletons$MoreKt$17.INSTANCE;
        lambda_24 = new ComposableLambda(composableSingletons$MoreKt$17, false, -444518668);
        ComposableSingletons$MoreKt$18 composableSingletons$MoreKt$18 = ComposableSingletons$MoreKt$18.INSTANCE;
        lambda_25 = new ComposableLambda(composableSingletons$MoreKt$18, false, 906298536);
        ComposableSingletons$MoreKt$19 composableSingletons$MoreKt$19 = ComposableSingletons$MoreKt$19.INSTANCE;
        // The last two fields take $19 and $20, so every class from $1 to $27 is wrapped exactly
        // once.
        lambda_26 = new ComposableLambda(composableSingletons$MoreKt$19, false, -1274012689);
        ComposableSingletons$MoreKt$20 composableSingletons$MoreKt$20 = ComposableSingletons$MoreKt$20.INSTANCE;
        lambda_27 = new ComposableLambda(composableSingletons$MoreKt$20, false, 1008960960);
    }

    /**
     * Returns the field's current value; the fields are public and not final, so a later
     * reassignment shows here too.
     */
    public final ComposeLambda getLambda_1$app_release() {
        return lambda_1;
    }

    public final ComposeLambda getLambda_10$app_release() {
        return lambda_10;
    }

    public final ComposeLambda getLambda_11$app_release() {
        return lambda_11;
    }

    public final ComposeLambda getLambda_12$app_release() {
        return lambda_12;
    }

    public final ComposeLambda getLambda_13$app_release() {
        return lambda_13;
    }

    public final ComposeLambda getLambda_14$app_release() {
        return lambda_14;
    }

    public final ComposeLambda getLambda_15$app_release() {
        return lambda_15;
    }

    public final ComposeLambda getLambda_16$app_release() {
        return lambda_16;
    }

    public final ComposeLambda getLambda_17$app_release() {
        return lambda_17;
    }

    /**
     * Returns Function3 to match its field, giving callers the three-argument form used by
     * lambda_18 to lambda_25.
     */
    public final Function3 getLambda_18$app_release() {
        return lambda_18;
    }

    public final Function3 getLambda_19$app_release() {
        return lambda_19;
    }

    public final ComposeLambda getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3 getLambda_20$app_release() {
        return lambda_20;
    }

    public final Function3 getLambda_21$app_release() {
        return lambda_21;
    }

    public final Function3 getLambda_22$app_release() {
        return lambda_22;
    }

    public final Function3 getLambda_23$app_release() {
        return lambda_23;
    }

    public final Function3 getLambda_24$app_release() {
        return lambda_24;
    }

    public final Function3 getLambda_25$app_release() {
        return lambda_25;
    }

    /**
     * lambda_26 and lambda_27 are ComposeLambda again, although they are assigned after the
     * Function3 run.
     */
    public final ComposeLambda getLambda_26$app_release() {
        return lambda_26;
    }

    public final ComposeLambda getLambda_27$app_release() {
        return lambda_27;
    }

    public final ComposeLambda getLambda_3$app_release() {
        return lambda_3;
    }

    public final ComposeLambda getLambda_4$app_release() {
        return lambda_4;
    }

    public final ComposeLambda getLambda_5$app_release() {
        return lambda_5;
    }

    public final ComposeLambda getLambda_6$app_release() {
        return lambda_6;
    }

    public final ComposeLambda getLambda_7$app_release() {
        return lambda_7;
    }

    public final ComposeLambda getLambda_8$app_release() {
        return lambda_8;
    }

    public final ComposeLambda getLambda_9$app_release() {
        return lambda_9;
    }
}
