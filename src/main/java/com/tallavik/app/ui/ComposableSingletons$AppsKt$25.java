/*
 * Draws the cancel text for an l42 receiver; the typed invoke resolves the string resource through
 * dn1.t with the composer and hands it to zr2.b, with every other argument fixed.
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

final class ComposableSingletons$AppsKt$25 implements kq0 {
   public static final ComposableSingletons$AppsKt$25 INSTANCE = new ComposableSingletons$AppsKt$25();

   public ComposableSingletons$AppsKt$25() {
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
         // Values such as 0, 1 or 17 draw right away because changed & 17 is not 16; only values
         // like 16 reach B().
         zr2.b(dn1.t(composer, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
