package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.vpn.ServerWatch;
import com.tallavik.app.vpn.Vpn;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Server picker of the VPN page: picking a server connects to it (Vpn.useServer takes only a
 * server the profile lists) and closes the picker; a row picked with its probe result does the
 * same (the probe is only shown on the row). Only the compiled page reaches it.
 */
final class Stage3Kt$VpnPage$15$1 {
    public static Unit switchServer(qj1 open, Context context, String endpoint) {
        Vpn.INSTANCE.useServer(context, endpoint, "");
        open.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public static Unit selectProbe(ServerWatch.Probe probe, Context context, qj1 open, String endpoint) {
        return switchServer(open, context, endpoint);
    }
}
