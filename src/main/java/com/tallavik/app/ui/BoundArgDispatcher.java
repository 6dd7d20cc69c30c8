/*
 * Holds two values captured when the callback is built and, on each invoke, passes them with the
 * single runtime argument to one of seven static helpers chosen by caseIndex. The types of
 * captured, bound and the argument differ from case to case, so whoever builds the callback must
 * pair each index with matching objects.
 */
package com.tallavik.app.ui;

import android.content.Context;
import android.view.View;

import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.Net;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.WifiRule;
import com.tallavik.app.shield.DeviceHealth;
import com.tallavik.app.shield.Shrink;

import unnamed.Callback1;
import unnamed.ComposeLambda;
import unnamed.DisposableScope;
import unnamed.FileSaver;
import unnamed.SemanticsScope;
import unnamed.TickState;

public final class BoundArgDispatcher implements Callback1 {
    public final int caseIndex;
    public final Object captured;
    public final Object bound;

    public BoundArgDispatcher(Object captured, int caseIndex, Object bound) {
        this.caseIndex = caseIndex;
        this.captured = captured;
        this.bound = bound;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts captured, bound and obj to that case's types; for example, index 3
        // expects a Context, a FileSaver and a Boolean. Any index above 5, and any negative index,
        // falls to the default WifiRule branch.
        switch (this.caseIndex) {
            case 0: return AppsKt$AppsScreen$9$4.moveAppToGroup((AppEntry) this.captured, (AppGroup) this.bound, (RuleBook) obj);
            case 1: return AppsKt$GroupDetail$3$3$1$1$1$1.netChanged((ComposeLambda) this.captured, (Net) this.bound, (Boolean) obj);
            case 2: return DeviceHealthPageKt$DeviceHealthPage$5.describeBattery((DeviceHealth.Reading) this.captured, (String) this.bound, (SemanticsScope) obj);
            case 3: return HomeKt$HomeScreen$1.startVpnWithConsent((Context) this.captured, (FileSaver) this.bound, (Boolean) obj);
            case 4: return ShrinkPageKt.onShrinkScreenDispose((View) this.captured, (ShrinkRun) this.bound, (DisposableScope) obj);
            case 5: return ShrinkPageKt$ShrinkGroup$2.setTick((TickState) this.captured, (Shrink.Item) this.bound, (Boolean) obj);
            default: return WifiRulesPageKt$WifiRulesPage$8$1.setGroupSemantics((WifiRule) this.captured, (AppGroup) this.bound, (SemanticsScope) obj);
        }
    }
}
