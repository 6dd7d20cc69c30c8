/*
 * Draws the helper_ask_keep text inside an l42 scope; the Object invoke unboxes changed and
 * forwards everything to the typed invoke, which draws through zr2.b or calls R on the composer.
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

final class ComposableSingletons$AppsKt$2 implements kq0 {
   public static final ComposableSingletons$AppsKt$2 INSTANCE = new ComposableSingletons$AppsKt$2();

   public ComposableSingletons$AppsKt$2() {
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((l42)scope, (cz)composer, ((Number)changed).intValue());
      return yx2.a;
   }

   public final void invoke(l42 $this$Button, cz composer, int changed) {
      o01.t($this$Button, "$this$Button");
      // Draw the label unless this call can be skipped
      if ((changed & 17) != 16 || !((hz)composer).B()) {
         // Example: changed 0 gives 0 & 17 = 0, so this draws without consulting B(); changed 16
         // leaves drawing to B() returning false.
         zr2.b(dn1.t(composer, R.string.helper_ask_keep), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
