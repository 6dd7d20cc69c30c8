package com.tallavik.app.ui;

import kotlin.Pair;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Section menu of SectionScreen (MoreSectionContent). On the Health section, Review and Updates open
 * as their own targets and other pages open in place (a); a tile opens its page (b); closing the menu
 * search lowers the searching flag (c); a search result closes the search and opens its page, here or,
 * through Nav.jump, in its own section (d).
 */
final class MoreKt$SectionScreen$8$2 {
    public static Unit a(qj1 page, MorePage it) {
        if (it == MorePage.Review) {
            Nav.target.setValue(MoreTarget.Review);
        } else if (it == MorePage.Updates) {
            Nav.target.setValue(MoreTarget.Updates);
        } else {
            page.setValue(it);
        }
        return Unit.INSTANCE;
    }

    public static Unit b(MenuEntry entry, qj1 page) {
        page.setValue(entry.getPage());
        return Unit.INSTANCE;
    }

    public static Unit c(qj1 searching) {
        searching.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public static Unit d(Section section, qj1 page, qj1 searching, Section to, MorePage at) {
        searching.setValue(Boolean.FALSE);
        if (to == section) {
            page.setValue(at);
        } else {
            Nav.jump.setValue(new Pair(to, at.name()));
        }
        return Unit.INSTANCE;
    }
}
