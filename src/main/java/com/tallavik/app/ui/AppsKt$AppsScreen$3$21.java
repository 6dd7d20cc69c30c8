package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.RuleBook;
import unnamed.Unit;
import unnamed.ef2;
import unnamed.n30;
import unnamed.qj1;

/**
 * Overview of the apps page (AppsScreenContent): the search field stores what is typed (d); the quick
 * start and sort cards open their dialogs (b, e); a search hit opens its app's group and clears the
 * query, so the next composition leaves search mode (pickEntry); a group card opens its group
 * (selectGroup); a group card's switch sets the group on every network as an undoable edit
 * (switchGroup, through groupSwitch).
 */
final class AppsKt$AppsScreen$3$21 {
    public static Unit b(qj1 quick) {
        quick.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public static Unit e(qj1 sorting) {
        sorting.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public static Unit d(qj1 query, String it) {
        query.setValue(it);
        return Unit.INSTANCE;
    }

    public static Unit pickEntry(RuleBook book, AppEntry e, qj1 openGroup, qj1 query) {
        openGroup.setValue(book.groupOf(e.getId()));
        query.setValue("");
        return Unit.INSTANCE;
    }

    public static Unit selectGroup(AppGroup g, qj1 openGroup) {
        openGroup.setValue(g.getKey());
        return Unit.INSTANCE;
    }

    public static Unit switchGroup(RuleBook book, AppGroup g, Context context, qj1 ask, n30 scope, ef2 lines, String staffLine,
            String undoneLine, String undoWord, String allowedWord, String blockedWord, Boolean on) {
        AppsKt.groupSwitch(context, (androidx.compose.runtime.MutableState) ask, scope, lines.real, staffLine, undoneLine, undoWord,
                allowedWord, blockedWord, book, g.getKey(), null, on);
        return Unit.INSTANCE;
    }
}
