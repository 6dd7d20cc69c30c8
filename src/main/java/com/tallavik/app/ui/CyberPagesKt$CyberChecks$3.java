package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;
import android.content.Context;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.n30;

/**
 * Check card of the cyber checks (CyberChecks): the field stores what is typed.
 */
final class CyberPagesKt$CyberChecks$3 {
    public static Unit b(qj1 checkInput, String it) {
        checkInput.setValue(it);
        return Unit.INSTANCE;
    }
    // Send button of the check card: runs the check off the main thread; the button stays off until the result is back.
    public static Unit a(n30 scope, qj1 checking, qj1 checkResult, Context context, qj1 checkInput) {
        checking.setValue(Boolean.TRUE);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            checkResult.setValue(CyberStore.INSTANCE.check(context, (String) checkInput.getValue()));
            checking.setValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
