package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import com.tallavik.app.shield.Updates;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.Scope;
import unnamed.Unit;

/**
 * Action button of the update panel (UpdatesPage4): download and retry run on Dispatchers.IO in the
 * page's scope, install is called directly, and the permission step opens the unknown-sources screen.
 */
final class Stage3bKt$UpdatesPage$4 {
    public static Unit openUnknownSourcesSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
            // No such settings page on this device; nothing to do.
        }
        return Unit.INSTANCE;
    }

    public static Unit installUpdate(Context context) {
        Updates.INSTANCE.install(context, false);
        return Unit.INSTANCE;
    }

    public static Unit startDownload(Scope scope, Context context) {
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> DownloadUpdateWorkKt.downloadUpdateWork(context, c));
        return Unit.INSTANCE;
    }

    public static Unit retryDownload(Scope scope, Context context) {
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> RetryDownloadWorkKt.retryDownloadWork(context, c));
        return Unit.INSTANCE;
    }
}
