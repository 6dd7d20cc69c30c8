/*
 * Draws the cancel text in an l42 scope; the untyped invoke is the entry point, unboxing changed
 * and returning yx2.a after the typed invoke draws or calls R on the composer.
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

final class ComposableSingletons$AppsKt$21 implements kq0 {
   public static final ComposableSingletons$AppsKt$21 INSTANCE = new ComposableSingletons$AppsKt$21();

   public ComposableSingletons$AppsKt$21() {
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      // Scope and composer are cast to l42 and cz, so arguments of other types throw
      // ClassCastException.
      invoke((l42)scope, (cz)composer, ((Number)changed).intValue());
      return yx2.a;
   }

   public final void invoke(l42 $this$TextButton, cz composer, int changed) {
      o01.t($this$TextButton, "$this$TextButton");
      // Draw the label unless this call can be skipped
      if ((changed & 17) != 16 || !((hz)composer).B()) {
         // Example: changed 33 gives 33 & 17 = 1, so this draws without calling B().
         zr2.b(dn1.t(composer, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
