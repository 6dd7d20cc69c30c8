package com.tallavik.app.ui;

import androidx.compose.ui.input.pointer.PointerInputScope;

import unnamed.Callback1;
import unnamed.TapEvent;
import unnamed.TelegraphState;
import unnamed.Unit;

/**
 * Tap on the speed order dial (Telegraph's tap handler): while enabled, asks for the order under the
 * tap; the state is the dial's pointer scope, whose size scales the tap to design units.
 */
final class SpeedOrderKt$Telegraph$2$1$1 {
    public static Unit handleTap(boolean enabled, Callback1 onOrder, TelegraphState scope, TapEvent tap) {
        SpeedOrderKt.orderTap(enabled, onOrder, (PointerInputScope) scope, tap.getX(), tap.getY());
        return Unit.INSTANCE;
    }
}
