package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.rules.RuleBook;
import unnamed.ComposeLambda;
import unnamed.Unit;

/**
 * Screen-on switch of a group: hands the group's name and the change to the edit handler (onChange);
 * the change sets the group's screen-on rule (applyScreenOn).
 */
final class AppsKt$GroupDetail$3$3$1$1$1$2 {
    public static Unit onChange(ComposeLambda edit, Context context, String group, boolean on) {
        edit.invoke(BridgesKt.groupFor(group).getLabel(), new AppRuleBookDispatcher(group, on, 0));
        return Unit.INSTANCE;
    }

    public static RuleBook applyScreenOn(String group, boolean on, RuleBook book) {
        return book.setGroupScreenOn(group, on);
    }
}
