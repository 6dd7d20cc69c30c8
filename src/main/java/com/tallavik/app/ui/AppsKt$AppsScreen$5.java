package com.tallavik.app.ui;

import android.content.Context;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.FileSaver;
import unnamed.SnackHost;
import unnamed.StateHolder;
import unnamed.UiScope;
import unnamed.Unit;

/**
 * "Open settings" of the apps page's usage-access explanation (UsageAccessPrompt.openUsageSettings):
 * closes the explanation and opens the usage-access settings; when none open, tells the refusal.
 */
final class AppsKt$AppsScreen$5 {
    public static Unit openUsageSettings(FileSaver usageSettings, UiScope scope, StateHolder explainUsage, StateHolder askUsageAccess,
            SnackHost lines, Context context) {
        UsageAccessPrompt.Companion.openUsageSettings((ActivityResultLauncher) (Object) usageSettings, scope, explainUsage, askUsageAccess,
                lines.real, context);
        return Unit.INSTANCE;
    }
}
