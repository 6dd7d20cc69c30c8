/*
 * Draws the search_apps text with no receiver scope: the two-argument Object invoke unboxes
 * changed and forwards it with the composer to the typed invoke, then returns yx2.a.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.cz;
import unnamed.dn1;
import unnamed.hq0;
import unnamed.hz;
import unnamed.yx2;
import unnamed.zr2;

final class ComposableSingletons$AppsKt$22 implements hq0 {
   public static final ComposableSingletons$AppsKt$22 INSTANCE = new ComposableSingletons$AppsKt$22();

   public ComposableSingletons$AppsKt$22() {
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((cz)composer, ((Number)changed).intValue());
      return yx2.a;
   }

   public final void invoke(cz composer, int changed) {
      // Draw the text unless this call can be skipped
      if ((changed & 3) != 2 || !((hz)composer).B()) {
         // Example: changed 2 or 6 gives changed & 3 = 2, so B() decides; 0, 1 or 3 draws at once.
         zr2.b(dn1.t(composer, R.string.search_apps), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
