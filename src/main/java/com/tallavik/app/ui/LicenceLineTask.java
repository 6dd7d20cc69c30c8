/*
 * No-argument action that hands a context, two strings and a state holder to a click handler
 * picked by mode. Mode 0 goes to the fleet page's handler, and any other value goes to the licence
 * page's device-line handler.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.StateHolder;

public final class LicenceLineTask implements Action {
    public final StateHolder state;
    public final Context context;
    public final String text;
    public final String detail;
    public final int mode;

    public LicenceLineTask(Context context, String text, String detail, StateHolder state, int mode) {
        this.mode = mode;
        this.context = context;
        this.text = text;
        this.detail = detail;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String str = this.detail;
                // Both handlers take the same four arguments in the same order, and the result is
                // returned as is.
                return Stage4Kt$FleetPage$14.onClick(this.context, this.text, str, this.state);
            default:
                String str2 = this.detail;
                return Stage9Kt$LicencePage$deviceLine$1.onClick(this.context, this.text, str2, this.state);
        }
    }
}
