/*
 * Holds the arguments for one of two deferred screen actions so that a dq0 can run them later with
 * no arguments. The constructor used sets kind, and invoke uses kind to pick the target. The
 * shared fields hold different things for each kind, so each constructor's field order must match
 * the argument order that its invoke branch reads back.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.dq0;
import unnamed.n30;
import unnamed.qj1;
import unnamed.ri1;

public final class CleanRunAction implements dq0 {
   /**
    * Only the constructors set this, to 0 or 1, so invoke's default branch effectively means kind
    * 1.
    */
   public final int kind;
   /**
    * Holds a CleanRun for kind 0 and a qj1 (the progress argument) for kind 1, and each invoke
    * branch casts it back to match.
    */
   public final Object run;
   public final Object callback;
   public final n30 scope;
   public final qj1 first;
   public final qj1 second;
   public final qj1 third;
   public final qj1 fourth;
   public final Context context;

   public CleanRunAction(CleanRun onDone, n30 scope, qj1 report, qj1 running, qj1 progress, Context context, qj1 stage, ri1 state) {
      this.kind = 0;
      this.run = onDone;
      this.scope = scope;
      this.first = report;
      this.second = running;
      this.third = progress;
      this.context = context;
      this.fourth = stage;
      // For kind 0 the ri1 state goes into callback, which the kind 1 constructor fills with a qj1
      // instead.
      this.callback = state;
   }

   public CleanRunAction(Context ctx, n30 scope, qj1 names, qj1 running, qj1 stage, qj1 report, qj1 progress, qj1 cost) {
      this.kind = 1;
      this.context = ctx;
      this.scope = scope;
      this.first = names;
      this.second = running;
      this.third = stage;
      this.fourth = report;
      this.run = progress;
      this.callback = cost;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Reads the fields back in the first constructor's parameter order, with run cast to
            // CleanRun and callback cast to ri1.
            return CleanHomeKt$CleanHome$2.b((CleanRun)this.run, this.scope, this.first, this.second, this.third, this.context, this.fourth, (ri1)this.callback);
         default:
            // The second constructor stored progress in run and cost in callback, so both come
            // back out as qj1 casts in the last two argument positions.
            return Stage3Kt$VpnPage$12.a(this.context, this.scope, this.first, this.second, this.third, this.fourth, (qj1)this.run, (qj1)this.callback);
      }
   }
}
