/*
 * Names the three periods Today, Week and Month, with their entries list built once from values().
 */
package com.tallavik.app.ui;

import unnamed.EnumEntries;
import unnamed.EnumEntriesSupport;

public enum Period {

    Today,
    Week,
    Month;

    private static final EnumEntries $ENTRIES = EnumEntriesSupport.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
