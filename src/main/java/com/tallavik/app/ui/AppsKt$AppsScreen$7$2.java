package com.tallavik.app.ui;

import android.content.Context;
import unnamed.Callback1;
import unnamed.SnackHost;
import unnamed.UiScope;
import unnamed.Unit;

/**
 * Rule edits of the apps page: change a rule off the main thread and offer an undo (edit).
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
}
