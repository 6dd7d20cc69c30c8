/*
 * Draws the helper_ask_block text for an l42 receiver: the typed invoke passes the receiver to
 * o01.t, then resolves the string through dn1.t and hands it to zr2.b unless skipping applies.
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

final class ComposableSingletons$AppsKt$3 implements kq0 {
   public static final ComposableSingletons$AppsKt$3 INSTANCE = new ComposableSingletons$AppsKt$3();

   public ComposableSingletons$AppsKt$3() {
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
         // Example: changed 1 gives 1 & 17 = 1, so this draws; changed 16 gives 16 and defers to
         // B().
         zr2.b(dn1.t(composer, R.string.helper_ask_block), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
