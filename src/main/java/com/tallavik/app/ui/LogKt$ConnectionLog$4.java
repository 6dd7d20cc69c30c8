package com.tallavik.app.ui;

import android.content.Context;
import androidx.compose.material3.SnackbarDuration;
import com.tallavik.app.usage.UsageDb;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.Scope;
import unnamed.StateHolder;
import unnamed.Store;
import unnamed.Unit;
import unnamed.ef2;

/**
 * Confirm button of the clear-log question (ConnectionLog): closes the dialog, deletes the app's log off
 * the main thread, empties the list and shows the cleared line.
 */
final class LogKt$ConnectionLog$4 {
    public static Unit clearLogAndReset(Scope scope, StateHolder askClear, Store lines, String app, Context context, String cleared,
            StateHolder logLines) {
        askClear.setValue(Boolean.FALSE);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            UsageDb.Companion.get(context).clearLog(app);
            logLines.setValue(CollectionsKt.emptyList());
            return ((ef2) lines).real.showSnackbar(cleared, null, false, SnackbarDuration.Short, (Continuation) c);
        });
        return Unit.INSTANCE;
    }
}
