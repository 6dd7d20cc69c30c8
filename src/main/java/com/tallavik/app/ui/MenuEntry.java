/*
 * Package-private row for a menu. It holds the Section it belongs to, title and body text, the
 * MorePage it opens and a badge string. All five must be non-null, so a missing badge is stored as
 * the empty string rather than null.
 */
package com.tallavik.app.ui;

import unnamed.Checks;
import unnamed.ConstructorMarker;

final class MenuEntry {

    private final String badge;

    private final String body;

    private final MorePage page;

    private final Section section;

    private final String title;

    public MenuEntry(Section section, String title, String body, MorePage page, String badge) {
        Checks.notNullParam(section, "section");
        Checks.notNullParam(title, "title");
        Checks.notNullParam(body, "body");
        Checks.notNullParam(page, "page");
        Checks.notNullParam(badge, "badge");
        this.section = section;
        this.title = title;
        this.body = body;
        this.page = page;
        this.badge = badge;
    }

    public final String getBadge() {
        return this.badge;
    }

    public final String getBody() {
        return this.body;
    }

    public final MorePage getPage() {
        return this.page;
    }

    public final Section getSection() {
        return this.section;
    }

    public final String getTitle() {
        return this.title;
    }

    /** Without a badge (the form Kotlin callers use). */
    public MenuEntry(Section section, String title, String body, MorePage page) {
        this(section, title, body, page, "");
    }

    // Defaults the badge to an empty string when bit 16 of the mask is set.
    public MenuEntry(Section section, String title, String body, MorePage page, String badge, int mask, ConstructorMarker marker) {
        // Example: mask 16 with badge "New" stores the empty string, while mask 0 keeps "New".
        this(section, title, body, page, (mask & 16) != 0 ? "" : badge);
    }
}
