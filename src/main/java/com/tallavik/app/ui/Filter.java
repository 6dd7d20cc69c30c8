/*
 * Lists six filter choices and exposes them as one EnumEntries built at class load.
 */
package com.tallavik.app.ui;

import unnamed.EnumEntries;
import unnamed.EnumEntryFactory;

enum Filter {
    All,
    Allowed,
    Blocked,
    Used,
    New,
    Custom;

    /**
     * values() returns a fresh array in declaration order, All through Custom.
     */
    private static final EnumEntries $ENTRIES = EnumEntryFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
