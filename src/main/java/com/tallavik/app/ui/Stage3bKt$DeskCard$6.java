package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.Scope;
import unnamed.Unit;

/**
 * Buttons of the desk card (DeskCardActions): allow installs from this app (openUnknownSourcesSettings);
 * check the desk again off the main thread (launchUpdateCheck; the job is not kept).
 */
final class Stage3bKt$DeskCard$6 {
    public static Unit openUnknownSourcesSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
            // No such settings page on this device; nothing to do.
        }
        return Unit.INSTANCE;
    }

    public static Unit launchUpdateCheck(Scope scope, Context context) {
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> DeskRecheckStep.INSTANCE.run(context, c));
        return Unit.INSTANCE;
    }
}
