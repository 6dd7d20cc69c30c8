package com.tallavik.app.ui;

import android.content.Context;
import unnamed.Scope;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Confirm button of the publish prompt (FleetPageSendAction): lowers the prompt, then publishes and
 * reloads the overview.
 */
final class Stage4Kt$FleetPage$17 {
    public static Unit publishFleet(Scope scope, StateHolder askSend, StateHolder busy, StateHolder overview, StateHolder message,
            Context context) {
        FleetPageSendAction.Companion.publishFleet(scope, askSend, busy, overview, message, context);
        return Unit.INSTANCE;
    }

    public static String publishFleetText(Context context) {
        return FleetPageSendAction.Companion.publishFleetText(context);
    }
}
