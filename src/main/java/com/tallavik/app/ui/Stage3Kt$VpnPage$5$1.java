package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.shield.Servers;

import unnamed.StateHolder;
import unnamed.UiScope;
import unnamed.Unit;

/** A public server's join on the VPN page, as ServerCard's button runs it. Only the compiled page reaches it. */
final class Stage3Kt$VpnPage$5$1 {
    private Stage3Kt$VpnPage$5$1() {
    }

    public static Unit forwardLambda(Context context, Servers.Server server, UiScope scope, StateHolder name,
            StateHolder busy, StateHolder message) {
        JoinAndReportKt.startJoin(context, server, scope, name, busy, message);
        return Unit.INSTANCE;
    }
}
