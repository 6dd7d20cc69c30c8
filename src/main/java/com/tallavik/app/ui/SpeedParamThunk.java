/*
 * A zero-argument action that captures a Scope, a Context and four StateHolders and, on invoke,
 * passes them to one of four static helpers chosen by caseIndex. Three constructors accept the
 * same values in different orders; two fix the index at 0 or 1, and the third takes it from the
 * caller. Whatever order the constructor used, invoke always passes scope, then the four holders
 * in field order, then context.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.Scope;
import unnamed.StateHolder;

public final class SpeedParamThunk implements Action {
    public final StateHolder firstState;
    public final Context context;
    public final Scope scope;
    public final StateHolder secondState;
    public final StateHolder thirdState;
    public final StateHolder fourthState;
    public final int caseIndex;

    /**
     * Fixes caseIndex at 0; the holders are stored in the order given.
     */
    public SpeedParamThunk(Scope scope, StateHolder firstState, StateHolder secondState, StateHolder thirdState, StateHolder fourthState, Context context) {
        this.caseIndex = 0;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.context = context;
    }

    /**
     * The caller chooses the index, and any value other than 0, 1 or 2 selects the default helper.
     * Here context is the fourth parameter, between the second and third holders.
     */
    public SpeedParamThunk(Scope scope, StateHolder firstState, StateHolder secondState, Context context, StateHolder thirdState, StateHolder fourthState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.context = context;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    /**
     * Fixes caseIndex at 1 and takes firstState before context and scope.
     */
    public SpeedParamThunk(StateHolder firstState, Context context, Scope scope, StateHolder secondState, StateHolder thirdState, StateHolder fourthState) {
        this.caseIndex = 1;
        this.firstState = firstState;
        this.context = context;
        this.scope = scope;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: return Stage3bKt$SpeedPage$4.startMeasurement(this.scope, this.firstState, this.secondState, this.thirdState, this.fourthState, this.context);
            case 1: return Stage4Kt$FleetPage$17.publishFleet(this.scope, this.firstState, this.secondState, this.thirdState, this.fourthState, this.context);
            case 2: return Stage4Kt$FleetPage$20.makeInvite(this.scope, this.firstState, this.secondState, this.thirdState, this.fourthState, this.context);
            default: return Stage4Kt$FleetPage$21.makeAdminInvite(this.scope, this.firstState, this.secondState, this.thirdState, this.fourthState, this.context);
        }
    }
}
