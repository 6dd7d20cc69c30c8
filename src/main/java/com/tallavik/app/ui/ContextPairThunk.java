/*
 * Captures a Context and two StateHolders and, when invoked with no argument, forwards all three
 * to one of two static helpers. caseIndex 0 picks the first helper and any other value picks the
 * second; both take the arguments in the same order.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.StateHolder;

public final class ContextPairThunk implements Action {
    public final Context context;
    public final StateHolder firstState;
    public final int caseIndex;
    public final StateHolder secondState;

    public ContextPairThunk(Context context, StateHolder firstState, int caseIndex, StateHolder secondState) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: return Stage3Kt$SavingPage$7.startBurst(this.context, this.firstState, this.secondState);
            default: return Stage3Kt$VpnPage$13.onConsentRefused(this.context, this.firstState, this.secondState);
        }
    }
}
