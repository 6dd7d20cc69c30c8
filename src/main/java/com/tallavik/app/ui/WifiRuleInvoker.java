/*
 * Keeps a WifiRule and a Context and, when invoked with one fb2 value, hands all three to one of
 * two static handlers of the Wi-Fi rules page.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.WifiRule;

import unnamed.eq0;
import unnamed.fb2;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class WifiRuleInvoker implements eq0 {
    public final int mode;
    public final WifiRule rule;
    public final Context context;

    public WifiRuleInvoker(WifiRule rule, Context context, int mode) {
        this.mode = mode;
        this.rule = rule;
        this.context = context;
    }

    @Override
    public Object invoke(Object value) {
        // Only mode 0 calls handleRuleEvent; any other mode calls handleRuleResult with the same
        // arguments.
        switch (mode) {
            case 0: return WifiRulesPageKt$WifiRulesPage$8$1.handleRuleEvent(rule, context, (fb2) value);
            default: return WifiRulesPageKt$WifiRulesPage$8$1.handleRuleResult(rule, context, (fb2) value);
        }
    }
}
