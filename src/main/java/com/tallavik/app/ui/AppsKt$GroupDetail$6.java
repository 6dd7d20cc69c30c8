package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.hq0;
import unnamed.qj1;

/**
 * The allow-or-block question of a group: closes it and hands the group and the pending choice on.
 * Only the compiled page reaches it.
 */
final class AppsKt$GroupDetail$6 {
    public static Unit decideGroup(hq0 onChange, String group, qj1 asking, qj1 choice) {
        asking.setValue(Boolean.FALSE);
        onChange.invoke(group, choice.getValue());
        return Unit.INSTANCE;
    }
}
