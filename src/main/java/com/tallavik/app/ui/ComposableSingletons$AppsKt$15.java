/*
 * Draws the select_apps text for an l42 receiver: invoke(Object, Object, Object) casts its three
 * arguments and forwards them, and the typed invoke resolves the string with dn1.t and hands it to
 * zr2.b unless skipping applies.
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

final class ComposableSingletons$AppsKt$15 implements kq0 {
   public static final ComposableSingletons$AppsKt$15 INSTANCE = new ComposableSingletons$AppsKt$15();

   public ComposableSingletons$AppsKt$15() {
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      // A changed value that is not a Number throws ClassCastException here, before any drawing.
      invoke((l42)scope, (cz)composer, ((Number)changed).intValue());
      return yx2.a;
   }

   public final void invoke(l42 $this$OutlinedButton, cz composer, int changed) {
      o01.t($this$OutlinedButton, "$this$OutlinedButton");
      // Draw the label unless this call can be skipped
      if ((changed & 17) != 16 || !((hz)composer).B()) {
         zr2.b(dn1.t(composer, R.string.select_apps), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((hz)composer).R();
      }

   }
}
