/*
 * Draws the apply_confirm_label string as plain text, or skips its group when the composer
 * permits. The single INSTANCE is stateless and is wrapped as lambda_10 by
 * ComposableSingletons$ApplyKt.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$ApplyKt$2 implements ComposeLambda {
   public static final ComposableSingletons$ApplyKt$2 INSTANCE = new ComposableSingletons$ApplyKt$2();

   public ComposableSingletons$ApplyKt$2() {
   }

   /**
    * Casts the composer, unboxes changed from a Number, delegates to the typed invoke and returns
    * Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer composer, int changed) {
      // Skip the content when its inputs are unchanged and the composer allows skipping.
      if ((changed & 3) != 2 || !((ComposerImpl)composer).getSkipping()) {
         // Taken unless (changed & 3) equals 2 with skipping on. For example, changed 2 may skip,
         // while 1 gives 1 and draws.
         TextComposables.Text(StringResources.stringResource(composer, R.string.apply_confirm_label), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
         return;
      }

      ((ComposerImpl)composer).skipToGroupEnd();
   }
}
