package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.shield.Lock;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.StateHolder;
import unnamed.UiScope;
import unnamed.Unit;

/**
 * Confirm button of the new-pin dialog (PinSection): a mismatch sets the error; otherwise the pin is made
 * off the main thread with the button off meanwhile, and the one-time recovery code opens its dialog.
 * Only the compiled page reaches it; the state order follows the page's declarations.
 */
final class Stage10Kt$PinSection$9 {
    public static Unit onPinClick(Context ctx, UiScope scope, StateHolder first, StateHolder confirm, StateHolder error, StateHolder busy,
            StateHolder recovery, StateHolder msg, StateHolder choosing) {
        String pin = (String) first.getValue();
        if (pin.isEmpty() || !pin.equals(confirm.getValue())) {
            error.setValue(ctx.getString(R.string.pin_mismatch));
            return Unit.INSTANCE;
        }
        busy.setValue(Boolean.TRUE);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            String code;
            try {
                code = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s2, c2) -> Lock.INSTANCE.create(ctx, pin, c2));
            } catch (InterruptedException e) {
                code = null;
            }
            busy.setValue(Boolean.FALSE);
            if (code != null) {
                recovery.setValue(code);
                msg.setValue(ctx.getString(R.string.pin_created));
                choosing.setValue(Boolean.FALSE);
            } else {
                error.setValue(ctx.getString(R.string.pin_error));
            }
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
