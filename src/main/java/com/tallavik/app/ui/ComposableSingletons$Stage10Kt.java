package com.tallavik.app.ui;

import unnamed.ComposableLambda;
import unnamed.Function3;

/**
 * Shared bodies for Stage10 that the lowered Java lambdas read. Only lambda 43 is read (the label
 * of the PIN dialog's cancel button, ComposableSingletons$Stage10Kt$39): the cancel string, drawn by
 * ComposableSingletons$Stage10Kt$3.
 */
public final class ComposableSingletons$Stage10Kt {
    /**
     * The third argument is this body's group key. Keep it distinct and unchanged, or the runtime
     * treats the body as a different group.
     */
    public static Function3 lambda_43 = new ComposableLambda(ComposableSingletons$Stage10Kt$3.INSTANCE, false, -1043561827);
    public static final ComposableSingletons$Stage10Kt INSTANCE = new ComposableSingletons$Stage10Kt();

    public ComposableSingletons$Stage10Kt() {
    }

    public final Function3 getLambda_43$app_release() {
        return lambda_43;
    }
}
