/*
 * A zero-argument action that stores six captured values in typed and untyped fields and, on
 * invoke, forwards them to one of two static helpers. The three Object fields change meaning with
 * the constructor: a Context, Quiet and QuietWindow for case 1, or a List and two StateHolders for
 * case 0. invoke casts them back to match. Each constructor fixes caseIndex itself, so the casts
 * in invoke match what was stored.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.Quiet;
import com.tallavik.app.rules.QuietWindow;

import java.util.List;

import unnamed.Action;
import unnamed.ComposeLambda;
import unnamed.StateHolder;

public final class ListCaptureThunk implements Action {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final ComposeLambda onChange;
    public final StateHolder state;
    public final boolean flag;
    public final int caseIndex;

    /**
     * Sets caseIndex 1, so invoke reads primary, secondary and tertiary as Context, Quiet and
     * QuietWindow.
     */
    public ListCaptureThunk(Context context, Quiet quiet, QuietWindow quietWindow, ComposeLambda onChange, StateHolder state, boolean flag) {
        this.caseIndex = 1;
        this.primary = context;
        this.secondary = quiet;
        this.tertiary = quietWindow;
        this.onChange = onChange;
        this.state = state;
        this.flag = flag;
    }

    /**
     * Sets caseIndex 0; the list goes into primary, and the second and third holders go into
     * secondary and tertiary.
     */
    public ListCaptureThunk(ComposeLambda onChange, List list, boolean flag, StateHolder state, StateHolder secondState, StateHolder thirdState) {
        this.caseIndex = 0;
        this.onChange = onChange;
        this.primary = list;
        this.flag = flag;
        this.state = state;
        this.secondary = secondState;
        this.tertiary = thirdState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: return AppsKt$GroupDetail$14$2.invokeLambda(this.onChange, (List) this.primary, this.flag, this.state, (StateHolder) this.secondary, (StateHolder) this.tertiary);
            // The default helper takes flag last, while case 0 takes it third.
            default: return Stage10Kt$QuietPage$11$1.removeWindow((Context) this.primary, (Quiet) this.secondary, (QuietWindow) this.tertiary, this.onChange, this.state, this.flag);
        }
    }
}
