/*
 * Captures one Fixer and a kind, so a single Action class can stand for nineteen separate
 * handlers. The switch is the whole behaviour: kind selects a static handler, and the Fixer is
 * passed to it unchanged. Adding a handler means adding a case here and constructing the thunk
 * with the new number.
 */
package com.tallavik.app.ui;

import unnamed.Action;

public final class DeviceHealthThunk implements Action {
    public final int kind;
    public final Fixer fixer;

    public DeviceHealthThunk(Fixer fixer, int i) {
        this.kind = i;
        this.fixer = fixer;
    }

    @Override
    public final Object invoke() {
        Fixer fixer = this.fixer;
        // Kinds 0 and 1 both call a method named openPowerUsage, but on two different classes. The
        // two numbers are therefore not interchangeable.
        switch (this.kind) {
            case 0:
                return DeviceHealthPageKt$DeviceHealthPage$4$1.openPowerUsage(fixer);
            case 1:
                return DeviceHealthPageKt$DeviceHealthPage$4$2.openPowerUsage(fixer);
            case 2:
                return DeviceHealthPageKt$DeviceHealthPage$4$3.openBatterySaver(fixer);
            case 3:
                return DeviceHealthPageKt$DeviceHealthPage$4$5.openAppSettings(fixer);
            case 4:
                return Stage3Kt$LeakPage$4.turnOnFixer(fixer);
            case 5:
                return Stage4Kt$SelfCheckPage$2$1.turnOnProtection(fixer);
            // Kinds 5 to 8 all call into Stage4Kt$SelfCheckPage$2$1, each selecting a different
            // method.
            case 6:
                return Stage4Kt$SelfCheckPage$2$1.enableNotices(fixer);
            case 7:
                return Stage4Kt$SelfCheckPage$2$1.openUsageAccess(fixer);
            case 8:
                return Stage4Kt$SelfCheckPage$2$1.openPrivateDnsSettings(fixer);
            // Kinds 9 to 17 and the default all call Stage6Kt$DeviceCheckPage$5$1. Any number
            // above 17, or any negative number, reaches openDefaultAppsSettings.
            case 9:
                return Stage6Kt$DeviceCheckPage$5$1.lockScreen(fixer);
            case 10:
                return Stage6Kt$DeviceCheckPage$5$1.openUnknownSourcesSettings(fixer);
            case 11:
                return Stage6Kt$DeviceCheckPage$5$1.openDeveloperSettings(fixer);
            case 12:
                return Stage6Kt$DeviceCheckPage$5$1.openAccessibilitySettings(fixer);
            case 13:
                return Stage6Kt$DeviceCheckPage$5$1.openDeviceAdmins(fixer);
            case 14:
                return Stage6Kt$DeviceCheckPage$5$1.openSystemUpdateSettings(fixer);
            case 15:
                return Stage6Kt$DeviceCheckPage$5$1.openVerifyAppsSettings(fixer);
            case 16:
                return Stage6Kt$DeviceCheckPage$5$1.openOverlaySettings(fixer);
            case 17:
                return Stage6Kt$DeviceCheckPage$5$1.openNotificationListenerSettings(fixer);
            default:
                return Stage6Kt$DeviceCheckPage$5$1.openDefaultAppsSettings(fixer);
        }
    }
}
