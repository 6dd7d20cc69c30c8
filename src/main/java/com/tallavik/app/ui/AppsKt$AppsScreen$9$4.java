package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.RuleBook;
import unnamed.SnackHost;
import unnamed.StateHolder;
import unnamed.UiScope;
import unnamed.Unit;

/**
 * Move target of an app on the apps page: closes the picker and moves the app into the group as an
 * undoable edit (applyRule); the change itself (moveAppToGroup). Only the compiled page reaches it.
 */
final class AppsKt$AppsScreen$9$4 {
    public static Unit applyRule(Context context, AppEntry entry, AppGroup group, UiScope scope, StateHolder moving, SnackHost lines,
            String staffLine, String undoneLine, String undoWord) {
        moving.setValue(null);
        AppsKt.edit(scope, context, lines.real, staffLine, undoneLine, undoWord, entry.getLabel() + ": " + group.getLabel(),
                new BoundArgDispatcher(entry, 0, group));
        return Unit.INSTANCE;
    }

    public static RuleBook moveAppToGroup(AppEntry entry, AppGroup group, RuleBook book) {
        return book.moveApp(entry.getId(), group.getKey());
    }
}
