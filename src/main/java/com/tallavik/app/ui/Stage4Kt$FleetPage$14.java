package com.tallavik.app.ui;

import android.content.Context;
import unnamed.StateHolder;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Fleet page lines that only the compiled page reaches: each stores the given text in its state.
 */
final class Stage4Kt$FleetPage$14 {
    // Plain action from the name and arguments: the clicked line's text becomes the state's value.
    public static Unit onClick(Context context, String text, String detail, StateHolder state) {
        state.setValue(text);
        return Unit.INSTANCE;
    }

    public static Unit setMessage(qj1 message, String text) {
        message.setValue(text);
        return Unit.INSTANCE;
    }
}
