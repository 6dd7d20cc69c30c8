package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.shield.Fleet;
import com.tallavik.mobile.Mobile;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.FlagHolder;
import unnamed.Scope;
import unnamed.StateHolder;
import unnamed.Scroller;
import unnamed.UiScope;
import unnamed.Unit;

/**
 * Choosing a speed order (SpeedOrder's choose): refused while a request runs, for "" and for the
 * current order; a faster order first asks for the admin pass. The request runs off the main thread,
 * flags a failure and bumps refresh either way, so the card reads the plan's own order again.
 */
final class SpeedOrderKt$SpeedOrder$3 {
    public static Unit chooseFromTitle(String order, Context context, StateHolder busy, Scope scope, StateHolder failed,
            FlagHolder refresh, String current) {
        if (Boolean.TRUE.equals(busy.getValue()) || order.isEmpty() || order.equals(current)) {
            return Unit.INSTANCE;
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> ask = () -> {
            busy.setValue(Boolean.TRUE);
            failed.setValue(Boolean.FALSE);
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
                boolean took = Fleet.INSTANCE.setOrder(context, order);
                busy.setValue(Boolean.FALSE);
                failed.setValue(!took);
                refresh.setValue(((Number) refresh.getValue()).intValue() + 1);
                return kotlin.Unit.INSTANCE;
            });
            return kotlin.Unit.INSTANCE;
        };
        if (Mobile.orderFaster(current, order)) {
            Stage10Kt.adminPass(context, ask);
        } else {
            ask.invoke();
        }
        return Unit.INSTANCE;
    }

    // Only the compiled page reaches this: the picked line becomes the pick.
    public static Unit onLinePicked(String current, Context context, StateHolder pick, UiScope scope, StateHolder lines,
            Scroller scroll, String line) {
        pick.setValue(line);
        return Unit.INSTANCE;
    }
}
