/*
 * Holds a Context, a StateHolder and two FileSavers for one of two turn-on actions. The two
 * constructors differ only in whether Context or StateHolder comes first, and that order alone
 * decides kind.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.FileSaver;
import unnamed.StateHolder;

public final class HomeScreenThunk implements Action {
    public final int kind;
    public final FileSaver fileSaver;
    public final FileSaver fileSaver2;
    public final StateHolder stateHolder;
    public final Context context;

    /**
     * Context first gives kind 0, which is routed to tryTurnOn.
     */
    public HomeScreenThunk(Context context, StateHolder stateHolder, FileSaver fileSaver, FileSaver fileSaver2) {
        this.kind = 0;
        this.context = context;
        this.stateHolder = stateHolder;
        this.fileSaver = fileSaver;
        this.fileSaver2 = fileSaver2;
    }

    /**
     * StateHolder first gives kind 1, which is routed to hideAskOtherVpnAndTurnOn. Swapping the
     * first two arguments at a call site therefore switches behaviour.
     */
    public HomeScreenThunk(StateHolder stateHolder, Context context, FileSaver fileSaver, FileSaver fileSaver2) {
        this.kind = 1;
        this.stateHolder = stateHolder;
        this.context = context;
        this.fileSaver = fileSaver;
        this.fileSaver2 = fileSaver2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        FileSaver fileSaver = this.fileSaver;
        FileSaver fileSaver2 = this.fileSaver2;
        Context context = this.context;
        StateHolder stateHolder = this.stateHolder;
        // Both handlers receive the values in the same order, whichever constructor built the
        // thunk.
        switch (i) {
            case 0:
                return HomeKt$HomeScreen$1.tryTurnOn(stateHolder, context, fileSaver, fileSaver2);
            default:
                return HomeKt$HomeScreen$1$17.hideAskOtherVpnAndTurnOn(stateHolder, context, fileSaver, fileSaver2);
        }
    }
}
