package com.tallavik.app.ui;

import java.util.Collections;
import java.util.List;
import unnamed.ComposeLambda;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * A move target of the selected apps (GroupDetail13 MoveTargets): resets the selection state before
 * calling onMoveMany, which still gets the ids.
 */
final class AppsKt$GroupDetail$13 {
    public static Unit invokeLambda(ComposeLambda onMoveMany, List ids, AppGroup target, StateHolder movingMany, StateHolder selected,
            StateHolder selecting) {
        movingMany.setValue(Boolean.FALSE);
        selected.setValue(Collections.emptySet());
        selecting.setValue(Boolean.FALSE);
        onMoveMany.invoke(ids, target.getKey());
        return Unit.INSTANCE;
    }
}
