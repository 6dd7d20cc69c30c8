/*
 * Click action for one row of the sort list: each call flips that move's id in the shared picked
 * set, and the ticked flag captured at construction decides whether the id is removed or added.
 */
package com.tallavik.app.ui;

import com.tallavik.app.rules.Sorter;

import unnamed.Action;
import unnamed.MutableValue;
import unnamed.UnitValue;

final class SortPageKt$SortPage$1$4$1$2$1$1 implements Action {
   final Sorter.Move $m;
   final boolean $ticked;
   final MutableValue $picked$delegate;

   public SortPageKt$SortPage$1$4$1$2$1$1(boolean ticked, Sorter.Move move, MutableValue picked) {
      this.$ticked = ticked;
      this.$m = move;
      this.$picked$delegate = picked;
   }

   @Override
   public Object invoke() {
      this.toggle();
      return UnitValue.INSTANCE;
   }

   public final void toggle() {
      SortPageKt.SortPage$lambda$37$lambda$31$lambda$30$lambda$29$toggle(this.$ticked, this.$m, this.$picked$delegate);
   }
}
