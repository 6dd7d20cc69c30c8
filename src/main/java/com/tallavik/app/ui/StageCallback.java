/*
 * One-argument callback in which kind decides how source and the three Object slots are read. Kind
 * 0 treats source as an eq0 and expects two qj1 values after a String, and the argument is a
 * String. Any other kind treats source as an hq0 and expects a Context, a WifiRule, an AppGroup
 * and a Boolean argument.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.WifiRule;

import unnamed.eq0;
import unnamed.hq0;
import unnamed.jq0;
import unnamed.qj1;

public final class StageCallback implements eq0 {
   public final int kind;
   public final jq0 source;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * No types are checked here, so a mismatch between kind and the slot contents only shows as a
    * ClassCastException when invoke runs.
    */
   public StageCallback(jq0 source, Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.source = source;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(Object ok) {
      switch (this.kind) {
         case 0:
            return Stage9Kt$LicencePage$entry$1.c((eq0)this.source, (String)this.first, (qj1)this.second, (qj1)this.third, (String)ok);
         default:
            return WifiRulesPageKt$WifiRulesPage$8$1.g((hq0)this.source, (Context)this.first, (WifiRule)this.second, (AppGroup)this.third, (Boolean)ok);
      }
   }
}
