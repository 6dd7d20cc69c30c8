/*
 * Holds SortPage's arguments and changed mask so the page can be composed again; invoke casts the
 * composer to UiComposer, unboxes the int it is given and hands all of it to
 * SortPageKt.updateSortPage.
 */
package unnamed;

import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.ui.SortPageKt;

import java.util.List;

/** R8 lambda group of the app: restart blocks of SortPage(book, apps, staff, onBack, apply) (kind 1). */
public final class PageRestartLambda implements Function2 {
    private final RuleBook book;
    private final List apps;
    private final boolean staff;
    private final Action onBack;
    private final Callback3 apply;
    private final int changed;
    private final int kind;

    public PageRestartLambda(RuleBook book, List apps, boolean staff, Action onBack, Callback3 apply, int changed, int kind) {
        this.book = book;
        this.apps = apps;
        this.staff = staff;
        this.onBack = onBack;
        this.apply = apply;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The second argument arrives boxed, and reading it through Number accepts any numeric
        // box, not only Integer.
        return SortPageKt.updateSortPage(book, apps, staff, onBack, apply, changed, (UiComposer) composer,
                ((Number) force).intValue());
    }
}
