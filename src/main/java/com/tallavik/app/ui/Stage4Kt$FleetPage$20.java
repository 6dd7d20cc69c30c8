/*
 * Forwards the staff invite click, with its prompt, busy, invite and message holders, unchanged to
 * the companion's makeInvite.
 */
package com.tallavik.app.ui;

import android.content.Context;
import unnamed.Scope;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Staff invite button of the invite prompt (FleetPageInviteAction).
 */
final class Stage4Kt$FleetPage$20 {
    public static Unit makeInvite(Scope scope, StateHolder askInvite, StateHolder busy, StateHolder invite, StateHolder message,
            Context context) {
        FleetPageInviteAction.Companion.makeInvite(scope, askInvite, busy, invite, message, context);
        return Unit.INSTANCE;
    }
}
