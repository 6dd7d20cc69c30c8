package com.tallavik.app.ui;

import com.tallavik.app.rules.RuleBook;
import unnamed.Unit;

/**
 * Group of a host in the cost CSV export (CostExport): its group in the rules, else "other".
 */
final class Stage3Kt$CostPage$save$1$1$1$ok$1 {
    public static String groupOrOther(RuleBook book, String host) {
        return book != null ? book.groupOf(host) : "other";
    }
}
