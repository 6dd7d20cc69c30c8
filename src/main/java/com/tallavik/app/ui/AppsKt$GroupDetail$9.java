package com.tallavik.app.ui;

import com.tallavik.app.rules.AppEntry;
import java.util.LinkedHashSet;
import com.tallavik.app.rules.RuleBook;
import java.util.List;
import java.util.Set;
import unnamed.StateHolder;
import unnamed.Unit;
import unnamed.a61;
import unnamed.qj1;

/**
 * Add-apps dialog of a group (GroupDetailLambda): the search field stores what is typed (d); rows are
 * keyed by app id (entryKey); tick-all adds or removes only the ids in the shown list, so picks hidden
 * by the search stay as they are (toggleAllPicked); the rows themselves come from addAppsRows (b).
 */
final class AppsKt$GroupDetail$9 {
    public static Unit d(qj1 words, String it) {
        words.setValue(it);
        return Unit.INSTANCE;
    }

    public static Object entryKey(AppEntry entry) {
        return entry.getId();
    }

    public static Unit toggleAllPicked(List list, StateHolder picked, boolean checked) {
        Set now = new LinkedHashSet((Set) picked.getValue());
        for (Object entry : list) {
            if (checked) {
                now.add(((AppEntry) entry).getId());
            } else {
                now.remove(((AppEntry) entry).getId());
            }
        }
        picked.setValue(now);
        return Unit.INSTANCE;
    }

    public static Unit b(List list, qj1 picked, RuleBook book, a61 scope) {
        AddAppsRowsKt.addAppsRows(scope, list, picked, book);
        return Unit.INSTANCE;
    }
}
