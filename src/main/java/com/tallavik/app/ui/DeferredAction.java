/*
 * Stores a Context or other object plus four captured values in generic Object slots, then replays
 * them into one of seven screen handlers when invoked with no arguments. Each typed constructor
 * fixes kind and places its arguments in the slots that its invoke branch reads. Slot order
 * differs per kind, so a constructor and its switch case must change together. Kinds 0 and 4 only
 * come from the general six-argument constructor.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.shield.Clean;

import unnamed.dq0;
import unnamed.ef2;
import unnamed.eq0;
import unnamed.hq0;
import unnamed.n30;
import unnamed.qj1;

public final class DeferredAction implements unnamed.Action {
   /**
    * The typed constructors set 1, 2, 3, 5 or 6, and the general constructor accepts any value.
    * Values other than 0 to 5 reach the default branch, which casts fourth to String, so a
    * general-constructor call with kind 7 and four qj1 values would throw ClassCastException
    * there.
    */
   public final int kind;
   /**
    * Not always a Context: kind 4 stores an eq0 here, and its branch casts it that way.
    */
   public final Object context;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public DeferredAction(n30 done, qj1 request, qj1 name, ef2 remove, Context ctx) {
      this.kind = 1;
      this.third = done;
      this.first = request;
      this.second = name;
      this.fourth = remove;
      this.context = ctx;
   }

   public DeferredAction(n30 didSave, qj1 typed, qj1 running, Context ctx, qj1 callback) {
      this.kind = 2;
      this.fourth = didSave;
      this.first = typed;
      this.second = running;
      this.context = ctx;
      this.third = callback;
   }

   /**
    * Kind 5 puts the qj1 ask in first and the scope in second, which is the reverse of how kind 1
    * uses first for a request.
    */
   public DeferredAction(n30 scope, String proof, Context ctx, Clean.Item file, qj1 ask) {
      this.kind = 5;
      this.second = scope;
      this.third = proof;
      this.context = ctx;
      this.fourth = file;
      this.first = ask;
   }

   public DeferredAction(n30 scope, qj1 err, String password, Context ctx, qj1 help) {
      this.kind = 6;
      this.third = scope;
      this.first = err;
      this.fourth = password;
      this.context = ctx;
      this.second = help;
   }

   public DeferredAction(AppEntry draft, AppGroup now, hq0 save, Context ctx, n30 scope) {
      this.kind = 3;
      this.first = draft;
      this.second = now;
      this.third = save;
      this.context = ctx;
      this.fourth = scope;
   }

   /**
    * Used for kinds 0 and 4, which both take four qj1 values. The caller must pass a ctx that is a
    * Context for kind 0 and an eq0 for kind 4, because nothing is checked until invoke casts it.
    */
   public DeferredAction(Object ctx, qj1 first, qj1 second, qj1 third, qj1 fourth, int kind) {
      this.kind = kind;
      this.context = ctx;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ApplyKt$LicenceApply$4.sendConfirmation((Context)this.context, (qj1)this.first, (qj1)this.second, (qj1)this.third, (qj1)this.fourth);
         case 1:
            return AppsKt$AppsScreen$6.a((n30)this.third, (qj1)this.first, (qj1)this.second, (ef2)this.fourth, (Context)this.context);
         case 2:
            return CyberPagesKt$CyberChecks$3.a((n30)this.fourth, (qj1)this.first, (qj1)this.second, (Context)this.context, (qj1)this.third);
         case 3:
            return MoreKt$ReviewList$6$1.c((AppEntry)this.first, (AppGroup)this.second, (hq0)this.third, (Context)this.context, (n30)this.fourth);
         case 4:
            // This is the only branch that reads context as something other than a Context.
            return Stage10Kt$TimeDialog$1.a((eq0)this.context, (qj1)this.first, (qj1)this.second, (qj1)this.third, (qj1)this.fourth);
         case 5:
            return Stage13Kt$ExtraCleaningPage$14.a((n30)this.second, (String)this.third, (Context)this.context, (Clean.Item)this.fourth, (qj1)this.first);
         default:
            // Covers kind 6: the sixth constructor stored scope in third, the password String in
            // fourth and help in second, and they come back out in that order.
            return Stage9Kt$LicencePage$9.a((n30)this.third, (qj1)this.first, (String)this.fourth, (Context)this.context, (qj1)this.second);
      }
   }
}
