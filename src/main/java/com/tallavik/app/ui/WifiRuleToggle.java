/*
 * Keeps an hq0, a Context and a WifiRule and, when invoked with a Boolean, passes all of them to
 * one of two static handlers chosen by mode.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.WifiRule;

import unnamed.eq0;
import unnamed.hq0;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class WifiRuleToggle implements eq0 {
    public final int mode;
    public final hq0 onChange;
    public final Context context;
    public final WifiRule rule;

    public WifiRuleToggle(hq0 onChange, Context context, WifiRule rule, int mode) {
        this.mode = mode;
        this.onChange = onChange;
        this.context = context;
        this.rule = rule;
    }

    @Override
    public Object invoke(Object value) {
        // Mode 0 reports a VPN change and any other value a sea change; the value is cast but not
        // unboxed, so a null Boolean still reaches the handler.
        switch (mode) {
            case 0: return WifiRulesPageKt$WifiRulesPage$8$1.notifyVpnChanged(onChange, context, rule, (Boolean) value);
            default: return WifiRulesPageKt$WifiRulesPage$8$1.notifySeaChanged(onChange, context, rule, (Boolean) value);
        }
    }
}
