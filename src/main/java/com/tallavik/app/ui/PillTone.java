/*
 * Names three pill tones, Good, Warn and Rest, with their entries list built once from values().
 */
package com.tallavik.app.ui;

import unnamed.EnumEntries;
import unnamed.EnumEntriesSupport;

public enum PillTone {

    Good,

    Warn,

    Rest;

    private static final EnumEntries $ENTRIES = EnumEntriesSupport.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
