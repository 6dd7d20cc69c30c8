package com.tallavik.app.ui;

import android.content.Context;
import unnamed.Scope;
import unnamed.StateHolder;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Admin invite and cancel buttons of the invite prompt (FleetPageAdminInviteAction): the admin invite
 * is the staff invite with admin set (makeAdminInvite); cancel only lowers the prompt (a).
 */
final class Stage4Kt$FleetPage$21 {
    public static Unit makeAdminInvite(Scope scope, StateHolder askInvite, StateHolder busy, StateHolder invite, StateHolder message,
            Context context) {
        FleetPageAdminInviteAction.Companion.makeAdminInvite(scope, askInvite, busy, invite, message, context);
        return Unit.INSTANCE;
    }

    public static Unit a(qj1 askInvite) {
        FleetPageAdminInviteAction.Companion.dismissAskInvite((androidx.compose.runtime.MutableState) askInvite);
        return Unit.INSTANCE;
    }
}
