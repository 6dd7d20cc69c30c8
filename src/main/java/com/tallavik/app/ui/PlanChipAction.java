package com.tallavik.app.ui;

import unnamed.Action;
import unnamed.StateHolder;

/**
 * Click of a plan chip on the licence request form (ApplyKt$LicenceApply$4$1$4): stores the plan and
 * suggests its device count. Kind 0 is the only kind its caller builds.
 */
public final class PlanChipAction implements Action {
    public final int kind;
    public final String plan;
    public final int index;
    public final StateHolder planState;
    public final StateHolder devicesTypedState;
    public final StateHolder devicesState;

    public PlanChipAction(String plan, int index, StateHolder planState, StateHolder devicesTypedState, StateHolder devicesState, int kind) {
        this.kind = kind;
        this.plan = plan;
        this.index = index;
        this.planState = planState;
        this.devicesTypedState = devicesTypedState;
        this.devicesState = devicesState;
    }

    @Override
    public final Object invoke() {
        return ApplyKt$LicenceApply$4$1$4.selectPlan(this.plan, this.index, this.planState, this.devicesTypedState, this.devicesState);
    }
}
