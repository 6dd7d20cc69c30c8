/*
 * One-argument callback that gives a captured WifiRule and enabled flag, together with a RuleBook
 * argument, to one of two Wi-Fi rules page handlers. Kind 0 uses method j, and every other kind
 * uses method f.
 */
package com.tallavik.app.ui;

import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.WifiRule;

import unnamed.eq0;

public final class WifiRuleCallback implements eq0 {
   public final int kind;
   public final WifiRule rule;
   public final boolean enabled;

   public WifiRuleCallback(WifiRule rule, boolean enabled, int kind) {
      this.kind = kind;
      this.rule = rule;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object ok) {
      switch (this.kind) {
         case 0:
            // Both branches cast the argument to RuleBook, so the kinds differ only in the handler
            // method, not the input type.
            return WifiRulesPageKt$WifiRulesPage$8$1.j(this.rule, this.enabled, (RuleBook)ok);
         default:
            return WifiRulesPageKt$WifiRulesPage$8$1.f(this.rule, this.enabled, (RuleBook)ok);
      }
   }
}
