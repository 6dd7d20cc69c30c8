package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.tallavik.app.R;
import com.tallavik.app.shield.CleanScan;
import java.util.Arrays;
import java.util.Collections;
import unnamed.FileSaver;
import unnamed.Unit;
import unnamed.cb1;
import unnamed.qj1;

/**
 * Confirm button of the clean-all dialog (AllCachesCardStartButton): closes the dialog and opens the
 * system screen that clears every app's cache; without such a screen the run ends at once with a note.
 */
final class Stage13Kt$AllCachesCard$6 {
    public static Unit launchIntent(FileSaver android, Intent intent) {
        android.launch(intent);
        return Unit.INSTANCE;
    }

    public static Unit startCacheClean(CleanRun run, Context context, qj1 asking, cb1 android) {
        asking.setValue(Boolean.FALSE);
        Intent intent = CleanScan.INSTANCE.clearAllCaches();
        run.start(context.getString(R.string.cl_step_caches), 0);
        if (intent == null || !Stage13Kt.openFirst(Collections.singletonList(intent), new IntentDispatcher(android, 2))) {
            run.end(new Finish(0L, 0L, Collections.singletonList(context.getString(R.string.storage_no_screen)), false));
        }
        return Unit.INSTANCE;
    }
}
