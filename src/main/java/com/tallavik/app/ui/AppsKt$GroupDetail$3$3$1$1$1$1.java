package com.tallavik.app.ui;

import com.tallavik.app.rules.Net;
import unnamed.ComposeLambda;
import unnamed.Unit;

/**
 * A network switch of a group: hands the network and its new state to the group's change handler.
 */
final class AppsKt$GroupDetail$3$3$1$1$1$1 {
    public static Unit netChanged(ComposeLambda onChange, Net net, Boolean on) {
        onChange.invoke(net, on);
        return Unit.INSTANCE;
    }
}
