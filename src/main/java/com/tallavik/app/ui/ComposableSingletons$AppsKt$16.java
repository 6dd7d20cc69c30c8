/*
 * Draws the app_works_fully text in an l42 scope, reached through the untyped invoke that unboxes
 * changed and then returns yx2.a.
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

final class ComposableSingletons$AppsKt$16 implements kq0 {
   /**
    * The class keeps no fields, so a single shared instance is reused.
    */
   public static final ComposableSingletons$AppsKt$16 INSTANCE = new ComposableSingletons$AppsKt$16();

   public ComposableSingletons$AppsKt$16() {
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
         // Example: changed 48 gives 48 & 17 = 16, so drawing depends on B() being false; changed
         // 32 gives 0 and always draws.
         zr2.b(dn1.t(composer, R.string.app_works_fully), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
