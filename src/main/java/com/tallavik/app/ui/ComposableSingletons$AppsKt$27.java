/*
 * Draws the cap_remove text for an l42 receiver, passing the receiver to o01.t first and then
 * either drawing through zr2.b or calling R on the composer.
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

final class ComposableSingletons$AppsKt$27 implements kq0 {
   public static final ComposableSingletons$AppsKt$27 INSTANCE = new ComposableSingletons$AppsKt$27();

   public ComposableSingletons$AppsKt$27() {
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
         // Changed 16 gives 16 & 17 = 16, so a true B() leads to R instead; changed 32 gives 0 and
         // draws.
         zr2.b(dn1.t(composer, R.string.cap_remove), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
