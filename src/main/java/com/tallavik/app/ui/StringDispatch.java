/*
 * One-argument callback that forwards two captured qj1 values and the incoming argument to one of
 * nine handlers by kind. Most kinds expect a String argument, but kinds 2 and 3 expect a Section,
 * so the caller must match kind to the argument type.
 */
package com.tallavik.app.ui;

import unnamed.eq0;
import unnamed.qj1;

public final class StringDispatch implements eq0, unnamed.Callback1 {
   public final int kind;
   public final qj1 first;
   public final qj1 second;

   /**
    * presets becomes kind, and whenChange and onPick land in first and second. Every branch passes
    * those two in that order before the argument.
    */
   public StringDispatch(int presets, qj1 whenChange, qj1 onPick) {
      this.kind = presets;
      this.first = whenChange;
      this.second = onPick;
   }

   @Override
   public final Object invoke(Object var) {
      switch (this.kind) {
         case 0:
            return ApplyKt$LicenceApply$4.setDevicesField(this.first, this.second, (String)var);
         case 1:
            return AppsKt$CapDialog$3.a(this.first, this.second, (String)var);
         case 2:
            // Kinds 2 and 3 call two methods of the same shell handler and cast the argument to
            // Section.
            return ShellKt$Shell$8$5.b(this.first, this.second, (Section)var);
         case 3:
            return ShellKt$Shell$8$5.c(this.first, this.second, (Section)var);
         case 4:
            return Stage10Kt$AuthSection$6.a(this.first, this.second, (String)var);
         case 5:
            return Stage10Kt$PinSection$11.b(this.first, this.second, (String)var);
         case 6:
            return Stage10Kt$PinSection$11.a(this.first, this.second, (String)var);
         case 7:
            return Stage10Kt$TimeDialog$3.b(this.first, this.second, (String)var);
         // Kinds 8 and above, and negative values, reach this second time-dialog method.
         default:
            return Stage10Kt$TimeDialog$3.a(this.first, this.second, (String)var);
      }
   }
}
