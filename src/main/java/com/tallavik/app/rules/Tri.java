/*
 * Three states for a setting: allowed, blocked or mixed; getEntries keeps declaration order.
 */
package com.tallavik.app.rules;

import unnamed.EnumEntryList;
import unnamed.EnumSupport;

public enum Tri {
    ALLOWED,
    BLOCKED,
    MIXED;
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
    
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
