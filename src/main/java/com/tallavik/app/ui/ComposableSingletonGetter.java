/*
 * Holds only a mode number and, on each no-argument invoke, returns the result of one of seven
 * static handlers chosen by that number.
 */
package com.tallavik.app.ui;

import unnamed.dq0;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class ComposableSingletonGetter implements dq0 {
    /**
     * Values 0 to 5 pick a named case; any other value, including a negative one, falls to the
     * noOp handler.
     */
    public final int mode;

    public ComposableSingletonGetter(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: return ComposableSingletons$Stage10Kt$36.pinEntered();
            case 1: return ComposableSingletons$Stage10Kt$39.cancelPressed();
            case 2: return ComposableSingletons$Stage10Kt$41.pinEntered();
            case 3: return HomeKt$HomeScreen$1$12.openUsageAsked();
            case 4: return HomeModesKt$HomeModes$2.clearVpnNotice();
            case 5: return SetupKt$SetupSteps$2.newOpenStyleState();
            default: return ShellKt$Shell$8$5.noOp();
        }
    }
}
