package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.cb1;

/**
 * Notifications step of the first setup: asks for the notification permission.
 */
final class SetupKt$SetupSteps$2$6 {
    public static Unit requestNotificationPermission(cb1 ask) {
        ask.launch("android.permission.POST_NOTIFICATIONS");
        return Unit.INSTANCE;
    }
}
