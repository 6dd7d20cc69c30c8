/*
 * Reacts to the device finishing boot or to this app being replaced. After a package replacement
 * it clears the closed-for-update time and sets the after-update flag in Settings. Then, if
 * protection is wanted, it restarts ShieldService when VPN consent already exists, and otherwise
 * posts the Notices.needsYou notice.
 */
package com.tallavik.app.shield;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import unnamed.Intrinsics;

public final class BootReceiver extends BroadcastReceiver {
    public static final int $stable = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Any other broadcast action is ignored.
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") && !Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
            return;
        }
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
            Settings settings = Settings.INSTANCE;
            settings.setClosedForUpdate(context, 0L);
            settings.setAfterUpdate(context, true);
        }
        if (Settings.INSTANCE.protectionWanted(context)) {
            // The VPN can only start on its own once the user has already granted consent.
            boolean ready;
            // VpnService.prepare returns null only when consent is already granted, and a thrown
            // RuntimeException is treated the same as missing consent.
            try {
                ready = VpnService.prepare(context) == null;
            } catch (RuntimeException e) {
                ready = false;
            }
            if (!ready) {
                Notices.INSTANCE.needsYou(context);
                return;
            }
            // A failed start also falls back to the needs-you notice instead of letting the
            // exception escape the receiver.
            try {
                ShieldService.Companion.start(context);
            } catch (RuntimeException e) {
                Notices.INSTANCE.needsYou(context);
            }
        }
    }
}
