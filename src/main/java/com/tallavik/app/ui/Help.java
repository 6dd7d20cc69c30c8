/*
 * Lists help topics. Each one pairs an R.array resource id with a chapter string, and many topics
 * share a chapter: Apps, Review, NewApps, Suggest, Fleet, Rules, QuickStart, Sort and WifiRules
 * all use "rules". getLines returns the resource id, so callers must load the array themselves.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.EntryList;
import unnamed.EnumEntriesFactory;

public enum Help {
    Health(R.array.qh_health, "start"),
    Apps(R.array.qh_apps, "rules"),
    Review(R.array.qh_review, "rules"),
    NewApps(R.array.qh_newapps, "rules"),
    Suggest(R.array.qh_suggest, "rules"),
    Battery(R.array.qh_battery, "help"),
    Privacy(R.array.qh_privacy, "vpn"),
    Vpn(R.array.qh_vpn, "vpn"),
    Leak(R.array.qh_leak, "vpn"),
    Safety(R.array.qh_safety, "privacy"),
    Link(R.array.qh_link, "privacy"),
    Speed(R.array.qh_speed, "vpn"),
    AdminSees(R.array.qh_adminsees, "privacy"),
    Family(R.array.qh_family, "agree"),
    Quiet(R.array.qh_quiet, "quiet"),
    Study(R.array.qh_study, "study"),
    Filter(R.array.qh_filter, "filter"),
    Report(R.array.qh_report, "help"),
    Agreed(R.array.qh_agreed, "pin"),
    Sea(R.array.qh_sea, "sea"),
    Saving(R.array.qh_saving, "sea"),
    Cost(R.array.qh_cost, "sea"),
    Clean(R.array.qh_clean, "space"),
    Storage(R.array.qh_storage, "space"),
    ExtraClean(R.array.qh_extraclean, "space"),
    MediaClean(R.array.qh_mediaclean, "space"),
    Smaller(R.array.qh_smaller, "space"),
    CleanHistory(R.array.qh_cleanhistory, "space"),
    Activity(R.array.qh_activity, "space"),
    Week(R.array.qh_week, "space"),
    Notices(R.array.qh_notices, "what"),
    Settings(R.array.qh_settings, "what"),
    Look(R.array.qh_look, "what"),
    Licence(R.array.qh_licence, "updates"),
    Updates(R.array.qh_updates, "updates"),
    Fleet(R.array.qh_fleet, "rules"),
    Rules(R.array.qh_rules, "rules"),
    SelfCheck(R.array.qh_selfcheck, "help"),
    DeviceCheck(R.array.qh_devicecheck, "cyber"),
    QuickStart(R.array.qh_quickstart, "rules"),
    Sort(R.array.qh_sort, "rules"),
    WifiRules(R.array.qh_wifirules, "rules"),
    Lessons(R.array.qh_lessons, "cyber"),
    Incidents(R.array.qh_incidents, "cyber"),
    DeviceHealth(R.array.qh_devicehealth, "space"),
    SafetySection(R.array.qh_safetysection, "cyber"),
    More(R.array.qh_more, "what");

    /**
     * Built once from values(), so it follows declaration order, and reordering the constants
     * changes it.
     */
    private static final EntryList entries = EnumEntriesFactory.of(values());

    private final String chapter;
    /**
     * Holds an R.array id as an int, taken straight from the first constructor argument.
     */
    private final int lines;

    /**
     * Arguments come as the resource id first and the chapter second, matching each constant
     * above.
     */
    Help(int lines, String chapter) {
        this.lines = lines;
        this.chapter = chapter;
    }

    public static EntryList getEntries() {
        return entries;
    }

    public final String getChapter() {
        return this.chapter;
    }

    public final int getLines() {
        return this.lines;
    }
}
