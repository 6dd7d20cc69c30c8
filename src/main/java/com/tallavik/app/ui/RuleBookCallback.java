/*
 * One-argument callback with two kinds, each fixed by its own constructor. Kind 0 sends a list, a
 * qj1 and a RuleBook with an a61 argument to a group detail handler. Kind 1 sends a name set, a
 * list and a qj1 with a Boolean argument to a quick-start handler.
 */
package com.tallavik.app.ui;

import com.tallavik.app.rules.RuleBook;

import java.util.List;
import java.util.Set;

import unnamed.a61;
import unnamed.eq0;
import unnamed.qj1;

public final class RuleBookCallback implements eq0 {
   public final int kind;
   public final List items;
   public final qj1 scope;
   /**
    * Holds a RuleBook for kind 0 and a Set for kind 1, and invoke casts it back by kind.
    */
   public final Object extra;

   public RuleBookCallback(List list, qj1 state, RuleBook book) {
      this.kind = 0;
      this.items = list;
      this.scope = state;
      this.extra = book;
   }

   /**
    * The Set goes into extra and the list into items, so items always holds a List whichever
    * constructor ran.
    */
   public RuleBookCallback(Set names, List pools, qj1 when) {
      this.kind = 1;
      this.extra = names;
      this.items = pools;
      this.scope = when;
   }

   @Override
   public final Object invoke(Object var) {
      switch (this.kind) {
         case 0:
            return AppsKt$GroupDetail$9.b(this.items, this.scope, (RuleBook)this.extra, (a61)var);
         default:
            // Expects a Boolean argument here, whereas kind 0 expects an a61.
            return QuickStartPageKt$QuickStartPage$2$3$1$3.a((Set)this.extra, this.items, this.scope, (Boolean)var);
      }
   }
}
