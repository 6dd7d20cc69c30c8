/*
 * Draws the select_done text inside an l42 scope: the Object bridge unboxes its arguments into the
 * typed invoke, which either passes the resolved string to zr2.b or calls R on the composer.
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

final class ComposableSingletons$AppsKt$14 implements kq0 {
   public static final ComposableSingletons$AppsKt$14 INSTANCE = new ComposableSingletons$AppsKt$14();

   public ComposableSingletons$AppsKt$14() {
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
         // Example: changed 18 gives 18 & 17 = 16, so this runs only if B() is false; changed 17
         // gives 17 and draws without asking B().
         zr2.b(dn1.t(composer, R.string.select_done), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
