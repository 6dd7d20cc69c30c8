/*
 * Pairs an item with a second value and, on a no-argument invoke, passes both to one of eleven
 * static handlers chosen by mode. Both fields are typed Object, so the caller must store the types
 * that the selected case casts to, or invoke throws ClassCastException.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.shield.History;

import unnamed.cb1;
import unnamed.dq0;
import unnamed.eq0;
import unnamed.hq0;
import unnamed.nw2;
import unnamed.qj1;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class GroupActionHandler implements dq0 {
    public final int mode;
    /**
     * Usually the handler's first argument; in mode 4 it is passed second, after the callback.
     */
    public final Object item;
    /**
     * Not always a callback: mode 6 reads it as a Section, and modes 7 and 9 read it as a String.
     */
    public final Object callback;

    public GroupActionHandler(Object item, int mode, Object callback) {
        this.mode = mode;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        // Any mode above 9 falls to setPeriod.
        switch (mode) {
            case 0: return AppsKt$AppsScreen$3$21.selectGroup((AppGroup) item, (qj1) callback);
            case 1: return AppsKt$GroupDetail$3$3$1$1.selectFilter((Filter) item, (qj1) callback);
            case 2: return MoreKt$BatterySetup$2$1.openVpnSettings((cb1) item, (qj1) callback);
            case 3: return MoreKt$MenuSearch$2.pickSearchHit((hq0) item, (nw2) callback);
            case 4: return MoreKt$ReviewList$6$1.selectMovingEntry((qj1) callback, (AppEntry) item);
            case 5: return SetupKt$SetupSteps$2.advanceOrFinish((dq0) item, (qj1) callback);
            case 6: return ShellKt$PhoneMenu$1$1.invokeSectionPick((eq0) item, (Section) callback);
            case 7: return Stage4Kt$FleetPage$15$2.revokeMember((Context) item, (String) callback);
            case 8: return Stage4Kt$RulesPage$3$1.selectHistoryEntry((History.Entry) item, (qj1) callback);
            case 9: return Stage6Kt$DeviceCheckPage$5$1.openAppInfo((Fixer) item, (String) callback);
            default: return UsageKt$UsageScreen$5$2.setPeriod((Period) item, (qj1) callback);
        }
    }
}
