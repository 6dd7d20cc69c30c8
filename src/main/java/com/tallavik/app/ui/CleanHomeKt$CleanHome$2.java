package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.look.Tones;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.Semantics;
import unnamed.Unit;
import unnamed.dk2;
import unnamed.fb2;
import unnamed.md0;
import unnamed.n30;
import unnamed.qj1;
import unnamed.ri1;

/**
 * The clean card of the home screen: its words describe it (c), its ring is drawn as the home
 * ring (a), and its button cleans the app's own files (b).
 */
final class CleanHomeKt$CleanHome$2 {
    public static Unit c(String words, fb2 receiver) {
        Semantics.contentDescription(words, receiver);
        return Unit.INSTANCE;
    }

    public static Unit a(Tones tones, dk2 score, md0 scope) {
        RingDrawKt.drawScoreRing(scope, tones, ((Number) score.getValue()).floatValue());
        return Unit.INSTANCE;
    }

    // Only the compiled CleanHome page reaches this: one clean of the app's own files, as cleanOwnFiles runs it.
    public static Unit b(CleanRun run, n30 scope, qj1 report, qj1 running, qj1 progress, Context context, qj1 stage, ri1 tick) {
        if (run.getRunning()) {
            return Unit.INSTANCE;
        }
        run.start(context.getString(R.string.cl_step_own), 1);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                CleanRunCoroutineKt.cleanOwnFiles(run, context.getString(R.string.cl_quick_nothing), context, tick));
        return Unit.INSTANCE;
    }
}
