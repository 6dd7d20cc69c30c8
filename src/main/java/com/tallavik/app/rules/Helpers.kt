/*
 * Sorts Android package names into roles using fixed name lists, so the app can decide how much
 * network access each one needs. Each check lowercases the name and tests it against prefix lists,
 * Android category codes or words inside the name. suggest combines all of these checks with the
 * user's group to pick ALLOW or ONLY_WHILE_OPEN. loss returns the matching warning text. Nothing
 * is stored between calls, so the functions can be called in any order.
 */
package com.tallavik.app.rules

object Helpers {

    /**
     * These match the Android ApplicationInfo category codes for audio, maps and productivity
     * apps, and worksInBackground compares its category argument to them.
     */
    private const val CATEGORY_AUDIO = 1
    private const val CATEGORY_MAPS = 6
    private const val CATEGORY_PRODUCTIVITY = 7

    // -- knowledge ------------------------------------------------
    private val HELPERS = listOf(
        "android.system", "android",
        "com.google.android.gms", "com.google.android.gsf",
        "com.android.vending",
        "com.android.providers.downloads",
        "com.google.android.webview", "com.android.webview",
        "com.xiaomi.xmsf", "com.huawei.hwid", "com.sec.spp.push",
        "com.google.android.ims", "com.android.phone",
    )
    /**
     * An entry ending in a dot covers a whole family, so "us.zoom." matches both "us.zoom" and
     * "us.zoom.videomeetings".
     */
    private val MEETINGS = listOf(
        "us.zoom.", "com.microsoft.teams",
        "com.google.android.apps.meetings",
        "com.google.android.apps.tachyon",
        "com.truecaller",
        "com.cisco.webex.",
    )
    private val BACKGROUND = listOf(
        // -- workspace: mail / calendar / navigation / ride --
        "com.google.android.gm",
        "com.microsoft.office.outlook",
        "com.google.android.calendar",
        "com.yahoo.mobile.client.android.mail",
        "ch.protonmail.",
        "com.samsung.android.email.",
        "com.google.android.apps.maps",
        "com.waze",
        "com.ubercab", "com.careem.", "com.olacabs.",
        "com.here.app.",
        "com.sygic.",
        // music & podcast streaming
        "com.spotify.",
        "com.google.android.apps.youtube.music",
        "com.gaana", "com.jio.media.jiobeats",
        "com.bsbportal.music",
        "com.apple.android.music",
        "com.amazon.mp3",
        "com.google.android.apps.podcasts",
        "au.com.shiftyjelly.pocketcasts",
        "com.audible.",
        // cloud docs
        "com.google.android.apps.docs",
        "com.google.android.apps.photos",
        "com.microsoft.skydrive",
        "com.dropbox.android",
        "com.microsoft.office.",
        // -- input methods & device companions --
        "com.google.android.inputmethod.",
        "com.touchtype.swiftkey",
        "com.samsung.android.honeyboard",
        "com.miui.securityinputmethod",
        "com.google.android.wearable.",
        "com.google.android.apps.fitness",
        "com.xiaomi.wearable",
        "com.xiaomi.hm.health",
        "com.huami.",
        "com.garmin.",
        "com.fitbit.",
        "com.samsung.android.app.watchmanager",
        "com.sec.android.app.shealth",
        // glucose / medical monitors
        "com.dexcom.", "com.freestylelibre.",
        // -- auth & password vaults --
        "com.google.android.apps.authenticator2",
        "com.azure.authenticator",
        "com.authy.",
        "com.x8bit.bitwarden",
        "com.agilebits.onepassword",
        "com.lastpass.",
        "com.dashlane",
        "keepass",
    )
    /**
     * worksInBackground checks these words against each dot-separated segment, and a segment
     * counts only if it equals one of them or ends with one.
     */
    private val BACKGROUND_WORDS = listOf(
        "keyboard", "inputmethod", "authenticator",
        "podcast", "music", "mail", "calendar", "weather",
        "widget", "watch", "health",
    )

    fun isHelper(app: String): Boolean {
        val a = app.lowercase()
        // "android" is matched only exactly, because prefix matching would make every "android.*"
        // package a helper. The added dot stops "com.google.android.gmsx" from matching
        // "com.google.android.gms".
        return HELPERS.any { a == it || (it != "android" && a.startsWith("$it.")) }
    }

    /**
     * The prefix is used as written, so an entry without a trailing dot, such as "com.truecaller",
     * matches any name that starts with it.
     */
    fun isMeeting(app: String): Boolean =
        app.lowercase().let { a -> MEETINGS.any { a == it.trimEnd('.') || a.startsWith(it) } }

    /** What breaks for this app if the internet does. */
    fun loss(app: String): String {
        val a = app.lowercase()
        return when {
            // Branches are tried from top to bottom and the first match wins. gms and gsf use
            // startsWith with no dot, so their sub-packages match too.
            a.startsWith("com.google.android.gms") || a.startsWith("com.google.android.gsf") ||
                a == "com.xiaomi.xmsf" || a == "com.huawei.hwid" || a == "com.sec.spp.push" ->
                "Notifications for all apps stop, and signing in can fail."
            a == "com.android.vending" ->
                "Apps stop updating, and purchases inside apps cannot be restored."
            a.startsWith("com.android.providers.downloads") ->
                "Downloads started by other apps and browsers do not start."
            a.endsWith("webview") ->
                "Sign-in and payment pages inside other apps can fail."
            a == "com.google.android.ims" || a == "com.android.phone" ->
                "Calls over Wi-Fi and chat features can stop."
            else ->
                "The clock, the check for an internet connection and system updates need it."
        }
    }

    /** "Allow" or "Only while open". */
    enum class Suggest { ALLOW, ONLY_WHILE_OPEN }

    /**
     * Returns ALLOW as soon as any check holds. Group names are compared exactly and are
     * case-sensitive.
     */
    fun suggest(app: String, category: Int, group: String): Suggest =
        if (isHelper(app) || isMeeting(app) || Sorter.isMessaging(app) ||
            worksInBackground(app, category) || group == "banking" || group == "trading" ||
            group == "work" || group == "travel"
        ) Suggest.ALLOW else Suggest.ONLY_WHILE_OPEN

    fun worksInBackground(app: String, category: Int = -1): Boolean {
        val a = app.lowercase()
        // Entries ending in a dot match the bare name or any sub-package. Entries without the dot
        // also match anywhere in the name, so "keepass" matches "org.keepassdroid".
        if (BACKGROUND.any { a == it.trimEnd('.') || a.startsWith(it) || (!it.endsWith('.') && a.contains(it)) }) return true
        // The default of -1 never equals these codes, so callers that give no category rely only
        // on the name checks.
        if (category == CATEGORY_AUDIO || category == CATEGORY_MAPS ||
            category == CATEGORY_PRODUCTIVITY
        ) return true
        // For example, "com.example.gmail" returns true because its segment "gmail" ends with
        // "mail", while a segment "mailbox" matches no word.
        return a.split('.').any { seg -> BACKGROUND_WORDS.any { seg == it || seg.endsWith(it) } }
    }

}
