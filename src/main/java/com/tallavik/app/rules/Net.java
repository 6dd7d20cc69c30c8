/*
 * Three network kinds, each pairing a short key with a display label; getEntries returns the list
 * built once from values(), keeping declaration order.
 */
package com.tallavik.app.rules;

import unnamed.EnumEntryList;
import unnamed.EnumSupport;

public enum Net {
    WIFI("wifi", "Wi-Fi"),
    MOBILE("mobile", "Mobile data"),
    ROAMING("roaming", "Roaming");
    private final String key;
    private final String label;
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
    
    Net(String key, String label) {
        this.key = key;
        this.label = label;
    }
    
    public final String getKey() {
        return key;
    }
    
    public final String getLabel() {
        return label;
    }
    
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
