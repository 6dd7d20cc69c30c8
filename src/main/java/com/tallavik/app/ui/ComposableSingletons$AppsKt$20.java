/*
 * Draws the ask_admin text for an l42 receiver by resolving the string resource with dn1.t and the
 * composer, then passing it to zr2.b with the composer and fixed remaining arguments.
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

final class ComposableSingletons$AppsKt$20 implements kq0 {
   public static final ComposableSingletons$AppsKt$20 INSTANCE = new ComposableSingletons$AppsKt$20();

   public ComposableSingletons$AppsKt$20() {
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
         // When changed & 17 equals 16, as for 16 or 50, a true B() calls R instead; any other
         // value, such as 2 or 17, draws.
         zr2.b(dn1.t(composer, R.string.ask_admin), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
