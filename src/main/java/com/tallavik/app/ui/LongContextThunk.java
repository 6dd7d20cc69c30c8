/*
 * A zero-argument action that captures two longs, a Context, two strings, a Scope and three
 * StateHolders, and hands all nine to one of two helpers on Stage4Kt$FleetPage$13 chosen by
 * caseIndex. Both helpers take the arguments in exactly the field order, so only the index decides
 * which one runs.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.Scope;
import unnamed.StateHolder;

public final class LongContextThunk implements Action {
    public final int caseIndex;
    public final long time;
    public final Context context;
    public final long expiry;
    public final String title;
    public final String text;
    public final Scope scope;
    public final StateHolder firstState;
    public final StateHolder secondState;
    public final StateHolder thirdState;

    public LongContextThunk(long time, Context context, long expiry, String title, String text, Scope scope, StateHolder firstState, StateHolder secondState, StateHolder thirdState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.time = time;
        this.context = context;
        this.expiry = expiry;
        this.title = title;
        this.text = text;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        // Index 0 picks the first helper. Every other value, including negatives, picks the
        // second, so a wrong index silently runs the other helper instead of failing.
        switch (this.caseIndex) {
            case 0: return Stage4Kt$FleetPage$13.answerInOneHour(this.time, this.context, this.expiry, this.title, this.text, this.scope, this.firstState, this.secondState, this.thirdState);
            default: return Stage4Kt$FleetPage$13.answerAtDayEnd(this.time, this.context, this.expiry, this.title, this.text, this.scope, this.firstState, this.secondState, this.thirdState);
        }
    }
}
