/*
 * Draws the follow_group text for an l42 receiver; the typed invoke receives the composer and
 * change mask from the Object bridge and calls R on the composer instead of drawing when the mask
 * test and B() allow.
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

final class ComposableSingletons$AppsKt$17 implements kq0 {
   public static final ComposableSingletons$AppsKt$17 INSTANCE = new ComposableSingletons$AppsKt$17();

   public ComposableSingletons$AppsKt$17() {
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
         // Only the bits worth 1 and 16 in changed matter: 16 or 48 lead to B(), while 0, 1 or 17
         // draw directly.
         zr2.b(dn1.t(composer, R.string.follow_group), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
