/*
 * Semantics block for a row's checkbox: it sets the description to the formatted tick text
 * captured at construction. The untyped invoke casts its argument to SemanticsReceiver, which must
 * be non-null.
 */
package com.tallavik.app.ui;

import unnamed.Callback1;
import unnamed.Checks;
import unnamed.SemanticsReceiver;
import unnamed.SemanticsSetters;
import unnamed.UnitValue;

final class SortPageKt$SortPage$1$4$1$2$2$1$2$1 implements Callback1 {
   final String $tickWords;

   public SortPageKt$SortPage$1$4$1$2$2$1$2$1(String tickWords) {
      this.$tickWords = tickWords;
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((SemanticsReceiver) receiver);
      return UnitValue.INSTANCE;
   }

   public final void invoke(SemanticsReceiver $this$semantics) {
      Checks.requireParam($this$semantics, "$this$semantics");
      SemanticsSetters.setDescription(this.$tickWords, $this$semantics);
   }
}
