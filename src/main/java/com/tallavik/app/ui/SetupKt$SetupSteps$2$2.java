package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import com.tallavik.app.shield.ShieldService;
import unnamed.Unit;
import unnamed.cb1;

/**
 * Turn-on button of the first setup step: starts the shield when VPN consent is already held, else
 * opens the consent screen; a consent screen that cannot be opened leaves the step as it is.
 */
final class SetupKt$SetupSteps$2$2 {
    public static Unit prepareVpn(Context context, cb1 consent) {
        Intent intent = VpnService.prepare(context);
        if (intent == null) {
            ShieldService.Companion.start(context);
        } else {
            try {
                consent.launch(intent);
            } catch (Exception e) {
                // The consent screen could not be opened; stay on this step.
            }
        }
        return Unit.INSTANCE;
    }
}
