package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.shield.ShieldService;
import unnamed.FileSaver;
import unnamed.Launcher;
import unnamed.Semantics;
import unnamed.StateHolder;
import unnamed.Unit;
import unnamed.fb2;
import unnamed.qj1;

/**
 * Protection switch of the home screen: its words describe it (a); its dialog closes (b); turning it
 * off stops the shield, turning it on asks for the notification permission, then for VPN consent, as
 * the home screen's own turn-on does (onSwitchChanged). Only the compiled page reaches it.
 */
final class HomeKt$HomeScreen$1$10 {
    public static Unit a(String words, fb2 receiver) {
        Semantics.contentDescription(words, receiver);
        return Unit.INSTANCE;
    }

    public static Unit b(qj1 shown) {
        shown.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public static Unit onSwitchChanged(Launcher vpnLauncher, Context context, StateHolder allowNotes, StateHolder allowBatteryRule,
            FileSaver launchSmart, FileSaver requestNotify, boolean on) {
        if (on) {
            HomeKt$HomeScreen$1.turnOn(context, requestNotify, launchSmart);
        } else {
            ShieldService.Companion.stop(context);
        }
        return Unit.INSTANCE;
    }
}
