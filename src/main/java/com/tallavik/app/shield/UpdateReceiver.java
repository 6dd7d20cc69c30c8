/*
 * Reacts to install-status broadcasts for two kinds of update, chosen by the desk extra. Desk
 * broadcasts report to DeskUpdate, and the others report to Updates and ShieldService. In both
 * paths a missing status defaults to 1 and so counts as a failure. Starting the installer's
 * confirmation intent is guarded, so a missing intent or a failed start is also reported as not
 * installed.
 */
package com.tallavik.app.shield;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.a60;

public final class UpdateReceiver extends BroadcastReceiver {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);
    /**
     * This is a boolean extra name. When it is true, the broadcast takes the desk-update path.
     */
    public static final String DESK = "desk";

    public static final class Companion {
        public Companion(a60 marker) {
            this();
        }

        private Companion() {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent pending;
        if (intent.getBooleanExtra(DESK, false)) {
            int intExtra = intent.getIntExtra("android.content.pm.extra.STATUS", 1);
            // -1: the user has to confirm the install, 0: installed
            if (intExtra != -1) {
                if (intExtra != 0) {
                    DeskUpdate.INSTANCE.notInstalled$app_release();
                    return;
                } else {
                    DeskUpdate.INSTANCE.installed$app_release(context);
                    return;
                }
            }
            Intent deskConfirm = (Intent) intent.getParcelableExtra("android.intent.extra.INTENT");
            try {
                if (deskConfirm != null) {
                    context.startActivity(deskConfirm.addFlags(268435456));
                } else {
                    DeskUpdate.INSTANCE.notInstalled$app_release();
                }
                return;
            } catch (Exception e) {
                DeskUpdate.INSTANCE.notInstalled$app_release();
                return;
            }
        }
        int status = intent.getIntExtra("android.content.pm.extra.STATUS", 1);
        // Unlike the desk path, success here returns without calling updateOver or any Updates
        // method. Only a failure ends the update through both of them.
        if (status != -1) {
            if (status != 0) {
                ShieldService.Companion.updateOver(context);
                Updates.INSTANCE.notInstalled$app_release();
            }
            return;
        }
        Intent confirm = (Intent) intent.getParcelableExtra("android.intent.extra.INTENT");
        // The notification path is taken only when quiet mode is on and a confirmation intent
        // exists. Otherwise the intent is started directly below.
        if (!Updates.INSTANCE.getQuiet$app_release() || confirm == null) {
            pending = confirm;
        } else {
            // Quiet updates ask for confirmation through a notification
            ShieldService.Companion.updateOver(context);
            Notices.INSTANCE.updateConfirm(context, confirm);
            return;
        }
        try {
            if (pending != null) {
                context.startActivity(pending.addFlags(268435456));
                return;
            }
            // A missing confirmation intent, or one whose start throws, ends the update the same
            // way a failed status does.
            ShieldService.Companion.updateOver(context);
            Updates.INSTANCE.notInstalled$app_release();
        } catch (Exception e) {
            ShieldService.Companion.updateOver(context);
            Updates.INSTANCE.notInstalled$app_release();
        }
    }
}
