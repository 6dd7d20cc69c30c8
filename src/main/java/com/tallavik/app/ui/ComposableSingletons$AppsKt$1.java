/*
 * Passes the loading_apps string to SectionsKt.Waiting together with the composer and a changed
 * value of 0, unless the composer lets this group be skipped. One stateless INSTANCE is shared.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.Unit;

final class ComposableSingletons$AppsKt$1 implements ComposeLambda {
   public static final ComposableSingletons$AppsKt$1 INSTANCE = new ComposableSingletons$AppsKt$1();

   public ComposableSingletons$AppsKt$1() {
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
         // Runs unless (changed & 3) equals 2 while skipping. For example, changed 2 may skip,
         // while 3 calls Waiting.
         SectionsKt.Waiting(StringResources.stringResource(composer, R.string.loading_apps), composer, 0);
         return;
      }

      ((ComposerImpl)composer).skipToGroupEnd();
   }
}
