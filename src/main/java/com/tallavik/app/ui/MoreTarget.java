/*
 * Enumerates target identifiers with no data of their own, exposed in declaration order through
 * getEntries.
 */
package com.tallavik.app.ui;

import unnamed.EntryList;
import unnamed.EnumEntriesFactory;

public enum MoreTarget {
    Vpn,
    Sea,
    Safety,
    SignIn,
    Updates,
    Speed,
    Week,
    Link,
    Licence,
    Quiet,
    Study,
    Review,
    Lock;

    private static final EntryList entries = EnumEntriesFactory.of(values());

    public static EntryList getEntries() {
        return entries;
    }
}
