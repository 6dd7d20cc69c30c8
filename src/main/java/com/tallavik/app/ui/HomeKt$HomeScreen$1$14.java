package com.tallavik.app.ui;

import android.content.Context;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * End button of the pause line on the home screen: ends the pause, as the pause card does
 * (PauseCardLambda.resumePause). Only the compiled page reaches it.
 */
final class HomeKt$HomeScreen$1$14 {
    public static Unit onClick(StateHolder until, Context context) {
        PauseCardLambda.Companion.resumePause(until, context);
        return Unit.INSTANCE;
    }
}
