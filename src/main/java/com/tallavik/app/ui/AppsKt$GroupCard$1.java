package com.tallavik.app.ui;

import unnamed.Semantics;
import unnamed.SemanticsScope;
import unnamed.Unit;

/**
 * Semantics of a group card's switch (GroupCardContent): the group's label describes it.
 */
final class AppsKt$GroupCard$1 {
    public static Unit describeGroup(AppGroup group, SemanticsScope receiver) {
        Semantics.contentDescription(group.getLabel(), receiver);
        return Unit.INSTANCE;
    }
}
