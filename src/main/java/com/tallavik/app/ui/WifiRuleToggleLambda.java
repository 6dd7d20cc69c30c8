/*
 * Serves two unrelated one-argument callbacks, selected by which constructor ran. One applies a
 * Wi-Fi rule update to an incoming RuleBook, and the other handles a TapEvent. The rule and
 * scoredApp fields hold different types in each case, so invoke casts them per kind.
 */
package com.tallavik.app.ui;

import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.WifiRule;

import unnamed.Callback1;
import unnamed.TapEvent;
import unnamed.TelegraphState;

public final class WifiRuleToggleLambda implements Callback1 {
    public final int kind;
    public final boolean allow;
    public final Object rule;
    public final Object scoredApp;

    /**
     * Sets kind 1, with rule holding the WifiRule and scoredApp holding the AppGroup. The incoming
     * argument must then be a RuleBook.
     */
    public WifiRuleToggleLambda(WifiRule wifiRule, boolean z, AppGroup appGroup) {
        this.kind = 1;
        this.rule = wifiRule;
        this.allow = z;
        this.scoredApp = appGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0, rule holds a Callback1 and scoredApp a TelegraphState. allow is
                // passed first to handleTap and the TapEvent last.
                Callback1 callback1 = (Callback1) this.rule;
                TelegraphState telegraphState = (TelegraphState) this.scoredApp;
                TapEvent tap = (TapEvent) obj;
                return SpeedOrderKt$Telegraph$2$1$1.handleTap(this.allow, callback1, telegraphState, tap);
            default:
                WifiRule wifiRule = (WifiRule) this.rule;
                AppGroup appGroup = (AppGroup) this.scoredApp;
                RuleBook ruleBook = (RuleBook) obj;
                return WifiRulesPageKt$WifiRulesPage$8$1.applyGroupRestUpdate(wifiRule, this.allow, appGroup, ruleBook);
        }
    }

    /**
     * Taking the boolean first is what tells this kind 0 constructor apart from the kind 1 order
     * of WifiRule, boolean, AppGroup.
     */
    public WifiRuleToggleLambda(boolean z, Callback1 callback1, TelegraphState telegraphState) {
        this.kind = 0;
        this.allow = z;
        this.rule = callback1;
        this.scoredApp = telegraphState;
    }
}
