/*
 * Supplies the apply_mail text shown inside a button's row scope, skipping its group when Compose
 * allows it. The single INSTANCE holds no state, and ComposableSingletons$ApplyKt wraps it as
 * lambda_8.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.RowScope;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$ApplyKt$11 implements Function3 {
   public static final ComposableSingletons$ApplyKt$11 INSTANCE = new ComposableSingletons$ApplyKt$11();

   public ComposableSingletons$ApplyKt$11() {
   }

   /**
    * Bridge from the untyped Function3 call: it casts each argument, converts changed from a
    * Number and returns Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((RowScope)scope, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(RowScope $this$Button, Composer composer, int changed) {
      // A null row scope fails here with an exception naming $this$Button, before any drawing
      // starts; the scope is not otherwise read.
      Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
      // Skip the content when its inputs are unchanged and the composer allows skipping.
      if ((changed & 17) != 16 || !((ComposerImpl)composer).getSkipping()) {
         // Reached when (changed & 17) is not 16 or skipping is off: changed 0 gives 0 and draws,
         // and changed 16 gives 16 and may skip.
         TextComposables.Text(StringResources.stringResource(composer, R.string.apply_mail), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
         return;
      }

      ((ComposerImpl)composer).skipToGroupEnd();
   }
}
