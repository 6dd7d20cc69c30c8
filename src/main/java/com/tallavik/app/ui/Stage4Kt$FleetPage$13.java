/*
 * Each of the four button handlers builds a deferred call to queryAnswer with its own until value
 * and hands it to fleetDoWork, together with the busy, overview and message holders. queryAnswer
 * forwards to Fleet.answer and returns its string unchanged.
 */
package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.shield.Fleet;
import unnamed.Scope;
import unnamed.StateHolder;
import unnamed.TaskScope;
import unnamed.Unit;

/**
 * Answer buttons of a fleet request (FleetPage, FleetAnswerCard): each sends the answer off the main
 * thread with an until value (0 allows, 1 denies, or a deadline from now) and reloads the overview
 * (fleetDoWork).
 */
final class Stage4Kt$FleetPage$13 {
    public static String queryAnswer(Context context, long id, String device, String app, long until) {
        return Fleet.INSTANCE.answer(context, id, device, app, until);
    }

    public static Unit answerInOneHour(long now, Context context, long id, String device, String app, Scope scope, StateHolder busy,
            StateHolder overview, StateHolder message) {
        // The sum is computed inside the lambda from the captured now, so now 1000 gives an until
        // of 4600 whenever the call runs.
        FleetWorkKt.fleetDoWork(scope, busy, context, overview, message, true, () -> queryAnswer(context, id, device, app, now + 3600));
        return Unit.INSTANCE;
    }

    public static Unit answerAtDayEnd(long now, Context context, long id, String device, String app, Scope scope, StateHolder busy,
            StateHolder overview, StateHolder message) {
        // The seconds left today are read once at the click and not when the deferred call runs.
        // With now 1000 and 500 seconds left, until is 1500.
        long until = now + Stage4Kt.secondsLeftToday();
        FleetWorkKt.fleetDoWork(scope, busy, context, overview, message, true, () -> queryAnswer(context, id, device, app, until));
        return Unit.INSTANCE;
    }

    public static Unit onPrimary(Context context, long id, String device, String app, TaskScope scope, StateHolder busy,
            StateHolder overview, StateHolder message) {
        FleetWorkKt.fleetDoWork(scope, busy, context, overview, message, true, () -> queryAnswer(context, id, device, app, 0L));
        return Unit.INSTANCE;
    }

    public static Unit onSecondary(Context context, long id, String device, String app, TaskScope scope, StateHolder busy,
            StateHolder overview, StateHolder message) {
        FleetWorkKt.fleetDoWork(scope, busy, context, overview, message, true, () -> queryAnswer(context, id, device, app, 1L));
        return Unit.INSTANCE;
    }
}
