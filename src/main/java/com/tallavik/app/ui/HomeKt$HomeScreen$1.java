package com.tallavik.app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import com.tallavik.app.R;
import com.tallavik.app.shield.ShieldService;
import com.tallavik.app.shield.ShieldState;
import unnamed.Callback1;
import unnamed.FileSaver;
import unnamed.StateHolder;
import unnamed.Unit;
import unnamed.qj1;
import unnamed.r3;

/**
 * Home screen actions (HomeScreenLambda): the two dialogs close on an outside tap (b, g); links open
 * their pages (navigateTo, openBattery, openReview, openUpdates); turning protection on asks for the
 * notification permission on Android 13+ first, then for VPN consent, unless another VPN is running,
 * when the conflict dialog asks first (tryTurnOn, startVpnWithConsent). Any consent result other than
 * RESULT_OK marks protection Failed (onConsentResult). notify and consent are the two launchers, in
 * that order.
 */
final class HomeKt$HomeScreen$1 {
    public static Unit b(qj1 confirmOff) {
        confirmOff.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public static Unit g(qj1 toggle) {
        toggle.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public static Unit navigateTo(MoreTarget target) {
        Nav.target.setValue(target);
        return Unit.INSTANCE;
    }

    public static Unit openBattery(Callback1 onOpen) {
        onOpen.invoke(MorePage.Battery);
        return Unit.INSTANCE;
    }

    public static Unit openReview(Callback1 onOpen) {
        onOpen.invoke(MorePage.Review);
        return Unit.INSTANCE;
    }

    public static Unit openUpdates(Callback1 onOpen) {
        onOpen.invoke(MorePage.Updates);
        return Unit.INSTANCE;
    }

    public static Unit onConsentResult(Context ctx, r3 res) {
        if (res.resultCode == Activity.RESULT_OK) {
            ShieldService.Companion.start(ctx);
        } else {
            ShieldState.INSTANCE.set(ShieldState.Status.Failed, ctx.getString(R.string.consent_refused));
        }
        return Unit.INSTANCE;
    }

    public static Unit startVpnWithConsent(Context ctx, FileSaver consent, Boolean granted) {
        // The permission's answer, whatever it is, continues to the VPN consent.
        Intent prep = VpnService.prepare(ctx);
        if (prep != null) {
            consent.launch(prep);
        } else {
            ShieldService.Companion.start(ctx);
        }
        return Unit.INSTANCE;
    }

    public static Unit tryTurnOn(StateHolder toggle, Context ctx, FileSaver notify, FileSaver consent) {
        if (ShieldService.Companion.otherVpnActive(ctx)) {
            toggle.setValue(Boolean.TRUE);
        } else {
            turnOn(ctx, notify, consent);
        }
        return Unit.INSTANCE;
    }

    static void turnOn(Context ctx, FileSaver notify, FileSaver consent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ctx.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            notify.launch(Manifest.permission.POST_NOTIFICATIONS);
            return;
        }
        startVpnWithConsent(ctx, consent, Boolean.TRUE);
    }
}
