/*
 * Draws the cap_title text with no receiver scope, through a two-argument Object invoke that
 * unboxes changed and returns yx2.a after the typed invoke.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.cz;
import unnamed.dn1;
import unnamed.hq0;
import unnamed.hz;
import unnamed.yx2;
import unnamed.zr2;

final class ComposableSingletons$AppsKt$29 implements hq0 {
   public static final ComposableSingletons$AppsKt$29 INSTANCE = new ComposableSingletons$AppsKt$29();

   public ComposableSingletons$AppsKt$29() {
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((cz)composer, ((Number)changed).intValue());
      return yx2.a;
   }

   public final void invoke(cz composer, int changed) {
      // Draw the text unless this call can be skipped
      if ((changed & 3) != 2 || !((hz)composer).B()) {
         // Changed 2 gives 2 & 3 = 2, so B() decides; changed 3 gives 3 and draws directly.
         zr2.b(dn1.t(composer, R.string.cap_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
