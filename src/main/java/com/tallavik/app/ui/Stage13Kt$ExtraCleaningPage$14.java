package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import com.tallavik.app.shield.Clean;
import com.tallavik.app.shield.CleanScan;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.Unit;
import unnamed.n30;
import unnamed.qj1;

/**
 * Open button of an extra cleaning item (ExtraCleaningOpenButton launchOpen): looks up a viewer off the
 * main thread, then starts it in the scope's own context; the line shows the cannot-open text, or is
 * cleared when the viewer starts.
 */
final class Stage13Kt$ExtraCleaningPage$14 {
    public static Unit a(n30 scope, String cannotOpen, Context context, Clean.Item item, qj1 line) {
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            Intent intent = CleanScan.INSTANCE.open(context, item.getPath());
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s2, c2) -> {
                boolean opened = intent != null && Stage13Kt.openFirst(Collections.singletonList(intent), it -> {
                    Stage13Kt$ExtraCleaningPage$14$1$1$1.launchIntent(context, it);
                    return kotlin.Unit.INSTANCE;
                });
                line.setValue(opened ? "" : cannotOpen);
                return kotlin.Unit.INSTANCE;
            });
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
