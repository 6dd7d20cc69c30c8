package com.tallavik.app.ui;

import android.content.Context;
import unnamed.Scope;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Confirm button of the revoke prompt (FleetPageRevokeAction): lowers the prompt and revokes the
 * member, reloading the overview.
 */
final class Stage4Kt$FleetPage$15$2 {
    public static Unit revokeAndReload(StateHolder removing, Context context, String name, Scope scope, StateHolder busy,
            StateHolder overview, StateHolder message) {
        FleetPageRevokeAction.Companion.revokeAndReload(removing, context, name, scope, busy, overview, message);
        return Unit.INSTANCE;
    }

    public static String revokeMember(Context context, String name) {
        return FleetPageRevokeAction.Companion.revokeMember(context, name);
    }
}
