/*
 * Enumerates the page identifiers that MenuEntry.page points to, with Menu declared first. The
 * constants carry no data of their own.
 */
package com.tallavik.app.ui;

import unnamed.EntryList;
import unnamed.EnumEntriesFactory;

public enum MorePage {
    Menu,
    DeviceHealth,
    Lessons,
    Incidents,
    WifiRules,
    Quiet,
    Study,
    Filter,
    Report,
    Agreed,
    Review,
    NewApps,
    Battery,
    Vpn,
    Leak,
    Sea,
    Saving,
    Cost,
    Safety,
    SignIn,
    Updates,
    Speed,
    Fleet,
    RulesFile,
    SelfCheck,
    Privacy,
    Week,
    DeviceCheck,
    Link,
    Suggestions,
    Notices,
    Storage,
    ExtraClean,
    MediaClean,
    Smaller,
    CleanHistory,
    Look,
    Help,
    Manual,
    Licence,
    /** The setup steps again, for the basics a self-check found missing (not in the menu). */
    Basics;

    /**
     * Built from values() in declaration order, so reordering the constants changes both their
     * ordinals and this list.
     */
    private static final EntryList entries = EnumEntriesFactory.of(values());

    public static EntryList getEntries() {
        return entries;
    }
}
