package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.rules.RuleBook;
import unnamed.Callback1;
import unnamed.SnackHost;
import unnamed.StateHolder;
import unnamed.UiScope;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Rule edits of the apps page: change a rule off the main thread and offer an undo (edit). The
 * question about apps with their own choices closes (b); "Replace" sets the group over them
 * (applyGroupAllow), "Keep mine" leaves them (applyGroupDisallow). Only the compiled page reaches
 * these three.
 */
final class AppsKt$AppsScreen$7$2 {
    public static Unit editRule(UiScope scope, Context context, SnackHost lines, String staffLine, String undoneLine, String undoWord,
            String line, Callback1 change) {
        AppsKt.edit(scope, context, lines.real, staffLine, undoneLine, undoWord, line, change);
        return Unit.INSTANCE;
    }

    public static Unit editRuleAlt(UiScope scope, Context context, SnackHost lines, String staffLine, String undoneLine, String undoWord,
            String line, Callback1 change) {
        AppsKt.edit(scope, context, lines.real, staffLine, undoneLine, undoWord, line, change);
        return Unit.INSTANCE;
    }

    public static Unit b(qj1 ask) {
        ask.setValue(null);
        return Unit.INSTANCE;
    }

    public static Unit applyGroupAllow(GroupAsk ask, String word, StateHolder asking, UiScope scope, Context context, SnackHost lines,
            String staffLine, String undoneLine, String undoWord) {
        return applyGroup(ask, word, asking, scope, context, lines, staffLine, undoneLine, undoWord, true);
    }

    public static Unit applyGroupDisallow(GroupAsk ask, String word, StateHolder asking, UiScope scope, Context context, SnackHost lines,
            String staffLine, String undoneLine, String undoWord) {
        return applyGroup(ask, word, asking, scope, context, lines, staffLine, undoneLine, undoWord, false);
    }

    static Unit applyGroup(GroupAsk ask, String word, StateHolder asking, UiScope scope, Context context, SnackHost lines,
            String staffLine, String undoneLine, String undoWord, boolean overrideApps) {
        asking.setValue(null);
        String group = ask.getGroup();
        AppsKt.edit(scope, context, lines.real, staffLine, undoneLine, undoWord, BridgesKt.groupFor(group).getLabel() + ": " + word,
                book -> ask.getNet() == null ? ((RuleBook) book).setGroup(group, ask.getAllow(), overrideApps)
                        : ((RuleBook) book).setGroupNet(group, ask.getNet(), ask.getAllow(), overrideApps));
        return Unit.INSTANCE;
    }
}
