/*
 * Pairs one captured target with a kind number so that a single Action class can stand in for
 * three zero-argument callbacks. invoke casts the target to the type its chosen callee expects.
 */
package com.tallavik.app.ui;

import unnamed.Action;

public final class ActionDispatchThunk implements Action {
    public final int kind;
    public final Object target;

    public ActionDispatchThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return DeviceHealthPageKt$DeviceHealthPage$4$4.runOnStorage((Action) obj);
            case 1:
                return ShrinkPageKt$ShrinkPage$22.stopRun((ShrinkRun) obj);
            // Every kind other than 0 or 1 lands here, for example 2 or 7. The target must then be
            // a CleanRun, or the cast throws ClassCastException.
            default:
                return Stage13Kt$CleanProgressAndFinish$1.progressFraction((CleanRun) obj);
        }
    }
}
