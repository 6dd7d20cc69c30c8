package com.tallavik.app.ui;

import unnamed.Unit;

/**
 * The usage-access invitation of the home screen: raises Nav.usageAsked, which the shell answers by
 * opening the Activity page once.
 */
final class HomeKt$HomeScreen$1$12 {
    public static Unit openUsageAsked() {
        Nav.usageAsked.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
