/*
 * Pairs a Context and a StateHolder with a caller-chosen kind, so one Action class covers five
 * handlers. Each handler receives the state first and the context second.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.StateHolder;

public final class ContextActionThunk implements Action {
    public final int kind;
    public final Context context;
    public final StateHolder state;

    public ContextActionThunk(int i, Context context, StateHolder stateHolder) {
        this.kind = i;
        this.context = context;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Context context = this.context;
        // Kinds 2 and 3 call onDismiss and onConfirm on the same class. Any value from 4 upward,
        // or any negative value, falls to the default handler.
        switch (i) {
            case 0:
                return HomeKt$HomeScreen$1$14.onClick(this.state, context);
            case 1:
                return HomeKt$PauseCard$2.onClick(this.state, context);
            case 2:
                return MoreKt$BatterySetup$3.onDismiss(this.state, context);
            case 3:
                return MoreKt$BatterySetup$3.onConfirm(this.state, context);
            default:
                return MoreKt$SectionScreen$8$2$more$1.onClick(this.state, context);
        }
    }
}
