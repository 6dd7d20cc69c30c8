/*
 * Stores three values and, on a no-argument invoke, forwards them to one of twelve static handlers
 * chosen by mode. The two constructors differ only in the order they accept their arguments. The
 * handlers also take the fields in varied orders and with varied casts, as noted at the switch.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.QuickStart;
import com.tallavik.app.rules.WifiRule;
import com.tallavik.app.shield.Cyber;

import unnamed.cb1;
import unnamed.dk2;
import unnamed.dq0;
import unnamed.hq0;
import unnamed.n30;
import unnamed.qj1;
import unnamed.ri1;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class HomeModesAction implements dq0 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the third parameter in the field second and the second parameter in third.
     */
    public HomeModesAction(Object first, Object third, qj1 second, int mode) {
        this.mode = mode;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Stores each argument in the field of the same name.
     */
    public HomeModesAction(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke() {
        // Cases 4, 5 and 10 pass third before second, case 7 passes first last, and case 8 passes
        // second first; any mode above 10 runs notifyRuleRemoved.
        switch (mode) {
            case 0: return CyberPagesKt$LessonsPage$2$1.selectLesson((Cyber.Lesson) first, (qj1) second, (qj1) third);
            case 1: return HomeModesKt$HomeModes$2.launchPremiumCheck((n30) first, (qj1) second, (qj1) third);
            case 2: return HomeModesKt$HomeModes$26.enableSeaMode((Context) first, (qj1) second, (ri1) third);
            case 3: return HomeModesKt$HomeModes$3.onSeaRequested((dk2) first, (qj1) second, (qj1) third);
            case 4: return MoreKt$BatterySetup$2$1.openBatterySettings((Context) first, (cb1) third, (qj1) second);
            case 5: return ProtectedFoldersKt$ProtectedFolders$1.launchPicker((cb1) first, (String) third, (qj1) second);
            case 6: return QuickStartPageKt$QuickStartPage$2$3$1$2.toggleSection((QuickStart.Kind) first, (qj1) second, (qj1) third);
            case 7: return ShellKt$Shell$8$4$1.pickSection((qj1) second, (qj1) third, (Section) first);
            case 8: return Stage3Kt$VpnPage$15$1.switchServer((qj1) second, (Context) first, (String) third);
            case 9: return Stage4Kt$SelfCheckPage$2$1.launchRulesCheck((n30) first, (Context) second, (ri1) third);
            case 10: return UsageKt$UsageScreen$5$2.exportOrUpgrade((cb1) first, (dq0) third, (qj1) second);
            default: return WifiRulesPageKt$WifiRulesPage$8$1.notifyRuleRemoved((hq0) first, (Context) second, (WifiRule) third);
        }
    }
}
