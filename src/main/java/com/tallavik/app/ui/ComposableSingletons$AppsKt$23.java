/*
 * Draws the in_use_open_settings text for an l42 receiver: the typed invoke passes the receiver to
 * o01.t, then picks between zr2.b and calling R on the composer.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.cz;
import unnamed.dn1;
import unnamed.hz;
import unnamed.kq0;
import unnamed.l42;
import unnamed.o01;
import unnamed.yx2;
import unnamed.zr2;

final class ComposableSingletons$AppsKt$23 implements kq0 {
   /**
    * One shared instance is enough because the class has no fields.
    */
   public static final ComposableSingletons$AppsKt$23 INSTANCE = new ComposableSingletons$AppsKt$23();

   public ComposableSingletons$AppsKt$23() {
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((l42)scope, (cz)composer, ((Number)changed).intValue());
      return yx2.a;
   }

   public final void invoke(l42 $this$TextButton, cz composer, int changed) {
      o01.t($this$TextButton, "$this$TextButton");
      // Draw the label unless this call can be skipped
      if ((changed & 17) != 16 || !((hz)composer).B()) {
         // Changed 48 gives 48 & 17 = 16, so drawing happens only if B() is false.
         zr2.b(dn1.t(composer, R.string.in_use_open_settings), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
