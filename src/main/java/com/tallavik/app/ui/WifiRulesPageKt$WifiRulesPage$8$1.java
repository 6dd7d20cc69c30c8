package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.R;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.WifiRule;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.Semantics;
import unnamed.SemanticsScope;
import unnamed.Unit;
import unnamed.fb2;
import unnamed.hq0;

/**
 * One network's rule card (WifiRuleCard): the group, VPN and at-sea switches and the remove button
 * hand an edit to onChange (EditRules) with the "changed"/"removed" message; each edit is made to the
 * rule as it stands in the book the edit runs on (a missing rule leaves the book as it is).
 * Switches are described by their line's label.
 */
final class WifiRulesPageKt$WifiRulesPage$8$1 {
    public static Unit setGroupSemantics(WifiRule rule, AppGroup group, SemanticsScope receiver) {
        Semantics.contentDescription(group.getLabel(), receiver);
        return Unit.INSTANCE;
    }

    public static Unit handleRuleEvent(WifiRule rule, Context context, fb2 receiver) {
        Semantics.contentDescription(context.getString(R.string.wifi_rules_vpn), receiver);
        return Unit.INSTANCE;
    }

    public static Unit handleRuleResult(WifiRule rule, Context context, fb2 receiver) {
        Semantics.contentDescription(context.getString(R.string.wifi_rules_sea), receiver);
        return Unit.INSTANCE;
    }

    /** A group switch: allowed keeps its Wi-Fi on this network, switched off it rests. */
    public static Unit g(hq0 onChange, Context context, WifiRule rule, AppGroup group, Boolean allow) {
        onChange.invoke(context.getString(R.string.wifi_rules_changed), new WifiRuleToggleLambda(rule, allow, group));
        return Unit.INSTANCE;
    }

    public static RuleBook applyGroupRestUpdate(WifiRule rule, boolean allow, AppGroup group, RuleBook book) {
        WifiRule now = book.wifiRule(rule.getName());
        if (now == null) {
            return book;
        }
        Set<String> rest = new LinkedHashSet<>(now.getRest());
        if (allow) {
            rest.remove(group.getKey());
        } else {
            rest.add(group.getKey());
        }
        return book.setWifiRule(now.copy(now.getName(), rest, now.getVpn(), now.getAtSea()));
    }

    public static Unit notifyVpnChanged(hq0 onChange, Context context, WifiRule rule, Boolean on) {
        onChange.invoke(context.getString(R.string.wifi_rules_changed), new WifiRuleCallback(rule, on, 0));
        return Unit.INSTANCE;
    }

    public static Unit notifySeaChanged(hq0 onChange, Context context, WifiRule rule, Boolean on) {
        onChange.invoke(context.getString(R.string.wifi_rules_changed), new WifiRuleCallback(rule, on, 1));
        return Unit.INSTANCE;
    }

    public static RuleBook j(WifiRule rule, boolean on, RuleBook book) {
        WifiRule now = book.wifiRule(rule.getName());
        return now == null ? book : book.setWifiRule(now.copy(now.getName(), now.getRest(), on, now.getAtSea()));
    }

    public static RuleBook f(WifiRule rule, boolean on, RuleBook book) {
        WifiRule now = book.wifiRule(rule.getName());
        return now == null ? book : book.setWifiRule(now.copy(now.getName(), now.getRest(), now.getVpn(), on));
    }

    public static Unit notifyRuleRemoved(hq0 onChange, Context context, WifiRule rule) {
        onChange.invoke(context.getString(R.string.wifi_rules_removed), new ObjectArgDispatcher(rule, 3));
        return Unit.INSTANCE;
    }

    public static RuleBook applyWifiRule(WifiRule rule, RuleBook book) {
        return book.removeWifiRule(rule.getName());
    }
}
