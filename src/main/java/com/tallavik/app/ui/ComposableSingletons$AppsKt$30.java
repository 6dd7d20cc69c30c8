/*
 * Draws the cap_mb text with no receiver scope; the typed invoke tests only the low two bits of
 * changed before choosing between zr2.b and calling R on the composer.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.cz;
import unnamed.dn1;
import unnamed.hq0;
import unnamed.hz;
import unnamed.yx2;
import unnamed.zr2;

final class ComposableSingletons$AppsKt$30 implements hq0 {
   public static final ComposableSingletons$AppsKt$30 INSTANCE = new ComposableSingletons$AppsKt$30();

   public ComposableSingletons$AppsKt$30() {
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((cz)composer, ((Number)changed).intValue());
      return yx2.a;
   }

   public final void invoke(cz composer, int changed) {
      // Draw the text unless this call can be skipped
      if ((changed & 3) != 2 || !((hz)composer).B()) {
         // Example: changed 6 gives 6 & 3 = 2, so B() decides; changed 5 gives 1 and draws.
         zr2.b(dn1.t(composer, R.string.cap_mb), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
