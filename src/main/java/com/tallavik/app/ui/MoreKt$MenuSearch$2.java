package com.tallavik.app.ui;

import kotlin.Pair;
import kotlin.Triple;
import unnamed.Unit;
import unnamed.hq0;
import unnamed.nw2;
import unnamed.qj1;

/**
 * Body of the menu search dialog (MenuSearchContent): the search box stores what is typed (a); a hit
 * opens its page through onPick with the section and page it carries (pickSearchHit).
 */
final class MoreKt$MenuSearch$2 {
    public static Unit a(qj1 words, String it) {
        words.setValue(it);
        return Unit.INSTANCE;
    }

    public static Unit pickSearchHit(hq0 onPick, nw2 hit) {
        Pair where = (Pair) ((Triple) (Object) hit).getThird();
        onPick.invoke(where.getFirst(), where.getSecond());
        return Unit.INSTANCE;
    }
}
