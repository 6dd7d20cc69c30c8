/*
 * Checkbox change callback for one move row. The boxed Boolean it receives is unboxed and then
 * ignored, because the toggle direction comes from the ticked flag captured when the row was
 * composed, not from the new checked value.
 */
package com.tallavik.app.ui;

import com.tallavik.app.rules.Sorter;

import unnamed.Callback1;
import unnamed.MutableValue;
import unnamed.UnitValue;

final class SortPageKt$SortPage$1$4$1$2$2$1$1$1 implements Callback1 {
   final Sorter.Move $m;
   final boolean $ticked;
   final MutableValue $picked$delegate;

   public SortPageKt$SortPage$1$4$1$2$2$1$1$1(boolean ticked, Sorter.Move move, MutableValue picked) {
      this.$ticked = ticked;
      this.$m = move;
      this.$picked$delegate = picked;
   }

   @Override
   public Object invoke(Object checked) {
      this.invoke(((Boolean) checked).booleanValue());
      return UnitValue.INSTANCE;
   }

   public final void invoke(boolean checked) {
      SortPageKt.SortPage$lambda$37$lambda$31$lambda$30$lambda$29$toggle(this.$ticked, this.$m, this.$picked$delegate);
   }
}
