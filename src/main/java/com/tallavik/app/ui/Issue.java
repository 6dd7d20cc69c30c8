/*
 * Describes one found problem: a title, a body, an action label, a bad flag and the onFix Action.
 * Every reference must be non-null, and no field can change after construction.
 */
package com.tallavik.app.ui;

import unnamed.Action;
import unnamed.Checks;
import unnamed.ConstructorMarker;

public final class Issue {

    private final String action;
    /**
     * bad is false unless the five-argument constructor is given true with mask bit 8 clear.
     */
    private final boolean bad;

    private final String body;

    private final Action onFix;

    private final String title;

    public Issue(String title, String body, String action, boolean bad, Action onFix) {
        Checks.notNullParam(title, "title");
        Checks.notNullParam(body, "body");
        Checks.notNullParam(action, "action");
        Checks.notNullParam(onFix, "onFix");
        this.title = title;
        this.body = body;
        this.action = action;
        this.bad = bad;
        this.onFix = onFix;
    }

    /** Not a bad one (the form Kotlin callers use). */
    public Issue(String title, String body, String action, Action onFix) {
        this(title, body, action, false, onFix);
    }

    public final String getAction() {
        return this.action;
    }

    public final boolean getBad() {
        return this.bad;
    }

    public final String getBody() {
        return this.body;
    }

    public final Action getOnFix() {
        return this.onFix;
    }

    public final String getTitle() {
        return this.title;
    }

    // Defaults "bad" to false when bit 8 of the mask is set.
    public Issue(String title, String body, String action, boolean bad, Action onFix, int mask, ConstructorMarker marker) {
        // Example: mask 8 stores false even when true is passed, while mask 0 keeps the value
        // passed.
        this(title, body, action, (mask & 8) != 0 ? false : bad, onFix);
    }
}
