/*
 * A zero-argument action whose four constructors each fix caseIndex and load a Context, a String
 * and up to five more values into shared fields. invoke casts these and forwards them to one of
 * four static helpers. The three Object fields scopeArg, storeArg and tailArg hold different types
 * per case: a Scope, Store and String for case 0; a Scope, FlagHolder and String for case 1; three
 * StateHolders for case 2; and a Scope with two StateHolders for case 3. Each constructor sets a
 * fixed index, so the casts in invoke line up with what was stored.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.FlagHolder;
import unnamed.Scope;
import unnamed.StateHolder;
import unnamed.Store;

public final class StringContextThunk implements Action {
    public final int caseIndex;
    public final Context context;
    public final String text;
    public final StateHolder firstState;
    public final StateHolder secondState;
    public final Object scopeArg;
    public final Object storeArg;
    public final Object tailArg;

    /**
     * Case 0: the first String goes into text and the extra String into tailArg.
     */
    public StringContextThunk(Scope scope, StateHolder firstState, Store store, String text, Context context, String tail, StateHolder secondState) {
        this.caseIndex = 0;
        this.scopeArg = scope;
        this.firstState = firstState;
        this.storeArg = store;
        this.text = text;
        this.context = context;
        this.tailArg = tail;
        this.secondState = secondState;
    }

    /**
     * Case 3: the third and fourth holders are kept in storeArg and tailArg.
     */
    public StringContextThunk(StateHolder firstState, Context context, String text, Scope scope, StateHolder secondState, StateHolder thirdState, StateHolder fourthState) {
        this.caseIndex = 3;
        this.firstState = firstState;
        this.context = context;
        this.text = text;
        this.scopeArg = scope;
        this.secondState = secondState;
        this.storeArg = thirdState;
        this.tailArg = fourthState;
    }

    /**
     * Case 2: all three Object fields hold StateHolders, with the third holder going into
     * scopeArg.
     */
    public StringContextThunk(Context context, String text, StateHolder firstState, StateHolder secondState, StateHolder thirdState, StateHolder fourthState, StateHolder fifthState) {
        this.caseIndex = 2;
        this.context = context;
        this.text = text;
        this.firstState = firstState;
        this.secondState = secondState;
        this.scopeArg = thirdState;
        this.storeArg = fourthState;
        this.tailArg = fifthState;
    }

    /**
     * Case 1: the FlagHolder is kept in storeArg and the trailing String in tailArg.
     */
    public StringContextThunk(String text, Context context, StateHolder firstState, Scope scope, StateHolder secondState, FlagHolder flagHolder, String tail) {
        this.caseIndex = 1;
        this.text = text;
        this.tailArg = tail;
        this.context = context;
        this.firstState = firstState;
        this.scopeArg = scope;
        this.secondState = secondState;
        this.storeArg = flagHolder;
    }

    @Override
    public final Object invoke() {
        // Each case passes the fields in its helper's own order; for example, case 3 starts with
        // firstState and context, while case 0 starts with the Scope. The index is set by the
        // constructors rather than the callers, so a new case needs both a constructor and a
        // matching branch.
        switch (this.caseIndex) {
            case 0: return LogKt$ConnectionLog$4.clearLogAndReset((Scope) this.scopeArg, this.firstState, (Store) this.storeArg, this.text, this.context, (String) this.tailArg, this.secondState);
            case 1: return SpeedOrderKt$SpeedOrder$3.chooseFromTitle(this.text, this.context, this.firstState, (Scope) this.scopeArg, this.secondState, (FlagHolder) this.storeArg, (String) this.tailArg);
            case 2: return Stage10Kt$AuthSection$4.saveAuthCode(this.context, this.text, this.firstState, this.secondState, (StateHolder) this.scopeArg, (StateHolder) this.storeArg, (StateHolder) this.tailArg);
            default: return Stage4Kt$FleetPage$15$2.revokeAndReload(this.firstState, this.context, this.text, (Scope) this.scopeArg, this.secondState, (StateHolder) this.storeArg, (StateHolder) this.tailArg);
        }
    }
}
