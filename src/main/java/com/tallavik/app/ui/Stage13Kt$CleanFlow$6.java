package com.tallavik.app.ui;

import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Back button of the clean plan (CleanFlowAskButton): closes the question and drops the plan.
 */
final class Stage13Kt$CleanFlow$6 {
    public static Unit resetFlow(StateHolder asking, StateHolder plan) {
        asking.setValue(Boolean.FALSE);
        plan.setValue(null);
        return Unit.INSTANCE;
    }
}
