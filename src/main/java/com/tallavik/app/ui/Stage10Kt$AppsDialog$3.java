package com.tallavik.app.ui;

import java.util.List;
import java.util.Set;
import kotlin.Pair;
import unnamed.AppItem;
import unnamed.ComposeLambda;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Body of the apps dialog (AppsDialogContent): the search text is cut to 40 characters (b); rows are
 * keyed by package name (appKey); select-all toggles every shown app that differs (setAllChecked); a
 * row toggles its own app (toggleItem). onToggle is the dialog's (package, on) callback.
 */
final class Stage10Kt$AppsDialog$3 {
    public static Unit b(qj1 query, String it) {
        query.setValue(kotlin.text.StringsKt.take(it, 40));
        return Unit.INSTANCE;
    }

    public static Object appKey(Pair app) {
        return app.getFirst();
    }

    public static Unit setAllChecked(List shown, Set chosen, ComposeLambda onToggle, boolean on) {
        for (Object item : shown) {
            Object pkg = ((Pair) item).getFirst();
            if (chosen.contains(pkg) != on) {
                onToggle.invoke(pkg, on);
            }
        }
        return Unit.INSTANCE;
    }

    public static Unit toggleItem(List shown, Set chosen, ComposeLambda onToggle, AppItem item) {
        Object pkg = ((Pair) (Object) item).getFirst();
        onToggle.invoke(pkg, !chosen.contains(pkg));
        return Unit.INSTANCE;
    }
}
