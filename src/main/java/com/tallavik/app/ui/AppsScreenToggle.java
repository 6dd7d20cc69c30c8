/*
 * Bundles the captured values for one of two callbacks and, when invoked with a single value,
 * passes them on to a static handler. The constructor chosen fixes mode: the RuleBook constructor
 * sets 0 and routes to switchGroup with the value cast to Boolean, while the ShrinkRun constructor
 * sets 1 and routes to onBinAnswered with the value cast to r3. The fields are shared between the
 * two shapes, so each one holds a different type depending on mode.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.shield.Shrink;

import unnamed.ef2;
import unnamed.eq0;
import unnamed.jg2;
import unnamed.n30;
import unnamed.qj1;
import unnamed.r3;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class AppsScreenToggle implements eq0 {
    /**
     * Set only by the constructors, to 0 or 1; any value other than 0 takes the onBinAnswered
     * branch.
     */
    public final int mode;
    public final Object source;
    public final Object group;
    public final Context context;
    public final qj1 onDone;
    public final n30 model;
    public final Object extra;
    public final Object text1;
    public final Object text2;
    public final Object text3;
    public final Object text4;
    public final Object text5;

    public AppsScreenToggle(n30 model, qj1 onDone, Context context, ShrinkRun run, qj1 state, qj1 first, qj1 second,
            jg2 ticks, Shrink.Can can, qj1 third, qj1 fourth) {
        this.mode = 1;
        this.model = model;
        this.onDone = onDone;
        this.context = context;
        this.source = run;
        this.group = state;
        this.extra = first;
        this.text1 = second;
        this.text2 = ticks;
        this.text3 = can;
        this.text4 = third;
        this.text5 = fourth;
    }

    public AppsScreenToggle(RuleBook book, AppGroup g, Context context, qj1 onDone, n30 model, ef2 log, String s,
            String s1, String s2, String s3, String s4) {
        this.mode = 0;
        this.source = book;
        this.group = g;
        this.context = context;
        this.onDone = onDone;
        this.model = model;
        this.extra = log;
        this.text1 = s;
        this.text2 = s1;
        this.text3 = s2;
        this.text4 = s3;
        this.text5 = s4;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            // These casts hold only for objects built by the RuleBook constructor; a non-Boolean
            // argument throws ClassCastException.
            case 0: return AppsKt$AppsScreen$3$21.switchGroup((RuleBook) source, (AppGroup) group, context, onDone, model, (ef2) extra, (String) text1, (String) text2, (String) text3, (String) text4, (String) text5, (Boolean) value);
            // The field names do not match what mode 1 stores: source carries the ShrinkRun, group
            // the state, extra the first callback and text2 the ticks.
            default: return ShrinkPageKt.onBinAnswered(model, onDone, context, (ShrinkRun) source, (qj1) group, (qj1) extra, (qj1) text1, (jg2) text2, (Shrink.Can) text3, (qj1) text4, (qj1) text5, (r3) value);
        }
    }
}
