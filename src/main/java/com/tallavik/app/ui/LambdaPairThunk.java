/*
 * A zero-argument action that captures a Callback1 and a StateHolder and, on invoke, passes both
 * to one of four static helpers picked by caseIndex. Every branch takes the same two values in the
 * same order, so only the index changes which helper runs; 3 and any unmatched value reach the
 * default.
 */
package com.tallavik.app.ui;

import unnamed.Action;
import unnamed.Callback1;
import unnamed.StateHolder;

public final class LambdaPairThunk implements Action {
    public final Callback1 callback;
    public final int caseIndex;
    public final StateHolder state;

    public LambdaPairThunk(Callback1 callback, StateHolder state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: return HomeModesKt$HomeModes$27.confirmSea(this.callback, this.state);
            case 1: return HomeModesKt$HomeModes$32.selectLicence(this.callback, this.state);
            case 2: return HomeModesKt$HomeModes$35.selectVpn(this.callback, this.state);
            default: return Stage9Kt$LicencePage$entry$1.submitTyped(this.callback, this.state);
        }
    }
}
