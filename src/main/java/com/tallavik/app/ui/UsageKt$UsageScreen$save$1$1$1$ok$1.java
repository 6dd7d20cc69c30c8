package com.tallavik.app.ui;

import com.tallavik.app.rules.RuleBook;
import java.util.Map;
import unnamed.Unit;

/**
 * Labels of the usage CSV export (ExportUsageCsv): an app's own label or its id (labelFromMap), and its
 * group's label (groupLabelOf).
 */
final class UsageKt$UsageScreen$save$1$1$1$ok$1 {
    public static String groupLabelOf(RuleBook book, String k) {
        return ExportUsageCsvKt.groupLabelOf(book, k);
    }

    public static String labelFromMap(Map labels, String k) {
        return ExportUsageCsvKt.mapLabelOrSelf(labels, k);
    }
}
