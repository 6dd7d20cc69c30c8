package com.tallavik.app.ui;

import android.content.Context;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.Launcher;
import unnamed.StateHolder;
import unnamed.UiScope;
import unnamed.Unit;
import unnamed.ot0;

/**
 * Check button of the home words (HomeWords hapticAndLaunch): the feedback fires at the tap, then the
 * health check runs in the screen's scope (HealthCheckRoutine).
 */
final class HomeKt$HomeScreen$1$9$words$1 {
    public static Unit hapticAndLaunch(Launcher haptic, UiScope scope, Context context, StateHolder checking, StateHolder battery,
            StateHolder checked) {
        ((ot0) (Object) haptic).a(9);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> new HealthCheckRoutine(context, checking, battery, checked).run(c));
        return Unit.INSTANCE;
    }
}
