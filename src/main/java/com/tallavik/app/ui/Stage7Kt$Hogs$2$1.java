package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.shield.CleanScan;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.StateHolder;
import unnamed.UiScope;
import unnamed.Unit;

/**
 * Block button of a battery hog (HogRowCard): blocks the app in the rules off the main thread, then
 * says so or shows the failure.
 */
final class Stage7Kt$Hogs$2$1 {
    public static Unit blockHog(Context context, CleanScan.Hog hog, UiScope scope, String failed, StateHolder done, StateHolder line) {
        String words = context.getString(R.string.set_to, hog.getLabel(), context.getString(R.string.blocked));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> HogCleanupRunnerKt.HogCleanupRunner(hog, words, failed, context, done, line, c));
        return Unit.INSTANCE;
    }
}
