package com.tallavik.app.ui;

import android.content.Context;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Pause card of the home screen (PauseCardLambda): the end button ends the pause (onClick); a length
 * button pauses for that many minutes from now (pauseForMinutes).
 */
final class HomeKt$PauseCard$2 {
    public static Unit onClick(StateHolder until, Context context) {
        PauseCardLambda.Companion.resumePause(until, context);
        return Unit.INSTANCE;
    }

    public static Unit pauseForMinutes(int minutes, Context context, StateHolder until) {
        PauseCardLambda.Companion.pauseForMinutes(minutes, context, until);
        return Unit.INSTANCE;
    }
}
