package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import unnamed.Unit;

/**
 * Opening a cleaning item (ExtraCleaningOpenButton launchIntent): starts the viewer.
 */
final class Stage13Kt$ExtraCleaningPage$14$1$1$1 {
    public static Unit launchIntent(Context context, Intent intent) {
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
