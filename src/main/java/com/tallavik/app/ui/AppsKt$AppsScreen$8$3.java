package com.tallavik.app.ui;

import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.RuleBook;

/**
 * The rules change behind the stop question of an app: the app is blocked everywhere. Only the
 * compiled page reaches it.
 */
final class AppsKt$AppsScreen$8$3 {
    public static RuleBook showAskAcceptAppsStop(AppEntry entry, RuleBook book) {
        return book.setApp(entry.getId(), false);
    }
}
