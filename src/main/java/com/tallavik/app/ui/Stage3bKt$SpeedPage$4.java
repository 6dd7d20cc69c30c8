package com.tallavik.app.ui;

import android.content.Context;
import unnamed.Scope;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Run button of the speed test (SpeedPage4): closes the prompt, marks the run active, clears the old
 * result and starts the measurement in the page's scope.
 */
final class Stage3bKt$SpeedPage$4 {
    public static Unit startMeasurement(Scope scope, StateHolder ask, StateHolder running, StateHolder result, StateHolder measured,
            Context context) {
        new SpeedPage4(result, measured, scope, context, ask, running).startMeasurement(ask, running, result, measured, context);
        return Unit.INSTANCE;
    }
}
