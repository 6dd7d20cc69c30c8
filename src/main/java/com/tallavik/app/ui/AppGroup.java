/*
 * A fixed list of app categories, each with a key, a display label and a one-line hint, with Other
 * as the catch-all group.
 */
package com.tallavik.app.ui;

import unnamed.mh0;
import unnamed.rf;

public enum AppGroup {
    System("system", "System", "Android itself and built-in services"),
    Social("social", "Social media", "Chat and social apps"),
    Banking("banking", "Banking", "Banks, cards and payments"),
    Trading("trading", "Trading", "Brokers and market apps"),
    Shopping("shopping", "Shopping", "Online shops and food delivery"),
    Video("video", "Video and music", "Streaming, video and music apps"),
    Work("work", "Work and mail", "Mail, documents and meetings"),
    Travel("travel", "Travel and maps", "Maps, rides, flights and hotels"),
    Browsers("browsers", "Browsers", "Web browsers"),
    Games("games", "Games", "Games and game stores"),
    Other("other", "Other", "Everything else");
    
    private final String hint;
    /**
     * Every entry's key is a distinct lower-case word, unlike its label and hint.
     */
    private final String key;
    private final String label;

    /**
     * It is built once when the enum class initializes, so getEntries returns the same object on
     * each call.
     */
    private static final mh0 $ENTRIES = rf.t(values());

    AppGroup(String key, String label, String hint) {
        this.key = key;
        this.label = label;
        this.hint = hint;
    }

    public static mh0 getEntries() {
        return $ENTRIES;
    }

    public final String getHint() {
        return this.hint;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }
}
