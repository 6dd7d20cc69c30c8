package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;
import android.content.Context;
import com.tallavik.app.rules.ProfileDoc;
import com.tallavik.app.rules.Rules;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.n30;

/**
 * Style step of the first setup: a row picks its style.
 */
final class SetupKt$SetupSteps$2$3 {
    public static Unit selectPreset(qj1 style, String tag) {
        style.setValue(tag);
        return Unit.INSTANCE;
    }
    // Apply button of the style step: writes the chosen preset into the rules off the main thread, then moves to step 2.
    public static Unit launchPresetApply(n30 scope, qj1 style, Context context, qj1 step) {
        String chosen = (String) style.getValue();
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            Rules.INSTANCE.change(context, "", book -> ProfileDoc.INSTANCE.preset(book, chosen));
            step.setValue(Integer.valueOf(2));
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
