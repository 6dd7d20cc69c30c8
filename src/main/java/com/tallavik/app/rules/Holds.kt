package com.tallavik.app.rules

import org.json.JSONArray
import org.json.JSONObject

// Holds.kt - computes the hold snapshot for the current conditions.
//
// Given the open apps and the active modes, it produces the JSON of holds
// plus a few flags for the caller (the secure app that is open, whether a
// priority app is open, and which apps and groups have used their data cap).
//
// The JSON may carry:
// { "apps": {app: reason}, "groups": {group: reason}, "only": [names],
//   "onlyReason": "...", "except": [names], "zone": <seconds>,
//   "quietOff": true, "quietSpent": true, "studyOff": true }
// or just { "paused": true } while filtering is paused.
object Holds {

    const val APP_CAP = "Blocked: this app has used its data cap."
    const val BLOCK_ALL = "Blocked: everything is blocked at your request."
    const val GROUP_CAP = "Blocked: this group has used its data cap."
    const val MESSAGING_ONLY = "Blocked: messaging-only mode is on."
    const val METERED = "Held back on a metered link. It is released on normal Wi-Fi."
    const val PRIORITY = "Paused while a priority app is open."
    const val SCREEN_OFF = "Waiting: this group gets internet only while the screen is on."
    const val SECURE = "Blocked: a secure session is running."

    // Always allowed alongside an "only" list.
    val ESSENTIALS: Set<String> = setOf(
        "android.system", "com.google.android.gms", "com.android.providers.downloads",
        "com.xiaomi.xmsf", "com.huawei.hwid", "com.sec.spp.push"
    )

    data class Input(
        val book: RuleBook,
        val open: Set<String> = emptySet(),
        val busy: Set<String> = emptySet(),
        val front: String = "",                       // foreground app, "" if none
        val metered: Boolean = false,
        val secureSession: Boolean = false,
        val messagingOnly: Boolean = false,
        val messagingApps: Set<String> = emptySet(),
        val updateShield: Boolean = false,
        val catchUp: Boolean = false,
        val burst: Boolean = false,
        val blockAll: Boolean = false,
        val usedToday: Map<String, Long> = emptyMap(),  // app -> bytes used today
        val usedMonth: Map<String, Long> = emptyMap(),  // app -> bytes used this month
        val zoneSeconds: Int = 0,
        val quietOff: Boolean = false,
        val quietSpent: Boolean = false,
        val studyOff: Boolean = false,
        val paused: Boolean = false,                    // filtering is paused, nothing is held
        val screenOff: Boolean = false
    )

    data class Result(
        val json: String,
        val secureApp: String?,     // banking/trading app currently open, if any
        val priorityOpen: Boolean,
        val cappedApps: Set<String>,
        val cappedGroups: Set<String>
    )

    fun compute(i: Input): Result {
        // A pause returns early only when block-all is off. Block-all still produces its hold
        // while paused.
        if (i.paused && !i.blockAll) {
            return Result("""{"paused":true}""", null, false, emptySet(), emptySet())
        }
        var groupHolds = mutableMapOf<String, String>()
        var appHolds = mutableMapOf<String, String>()

        // An open app counts as secure only if its group is banking or trading and it has its own
        // entry in the book.
        val secureOpen: List<String> = if (i.secureSession) {
            i.open
                .filter { i.book.groupOf(it) == "banking" || i.book.groupOf(it) == "trading" }
                .filter { i.book.apps.containsKey(it) }
        } else {
            emptyList()
        }

        val only: Set<String>
        val onlyReason: String
        when {
            // Order matters: block-all beats a secure session, which beats messaging-only. The
            // block-all list gets no ESSENTIALS, unlike the other two.
            i.blockAll -> { only = setOf("-"); onlyReason = BLOCK_ALL }
            secureOpen.isNotEmpty() -> { only = secureOpen.toSet() + ESSENTIALS; onlyReason = SECURE }
            i.messagingOnly && !i.burst && i.messagingApps.isNotEmpty() -> {
                only = i.messagingApps + ESSENTIALS; onlyReason = MESSAGING_ONLY
            }
            else -> { only = emptySet(); onlyReason = "" }
        }

        var except: Set<String> = emptySet()
        // A burst turns off the priority pause.
        val priorityOpen = !i.burst && i.open.any { it in i.book.priority }
        if (priorityOpen) {
            // The "system" group is never paused.
            for (g in RuleBook.GROUPS) {
                if (g != "system") groupHolds[g] = PRIORITY
            }
            // The foreground app is exempt along with the priority apps.
            except = if (i.front.isEmpty()) i.book.priority
                     else i.book.priority + i.front
        }

        if (i.updateShield && i.metered && !i.catchUp && !i.burst) {
            for (name in i.book.apps.keys) if (isUpdater(name)) appHolds[name] = METERED
        }

        // Screen off: hold the apps of screen-aware groups, but not messaging,
        // meeting or helper apps, busy apps, or apps that are already held.
        if (i.screenOff && !i.burst) {
            // The updater step runs first, so an app already held as METERED keeps that reason.
            for ((name, rule) in i.book.apps) {
                if (!i.book.groupScreenOn(rule.group)) continue
                if (Sorter.isMessaging(name)) continue
                if (Helpers.isMeeting(name) || Helpers.isHelper(name)) continue
                if (name in i.busy || name in appHolds) continue
                appHolds[name] = SCREEN_OFF
            }
        }

        // Data caps. Measured per period (today/month); hold the app or group once
        // it crosses its cap. Never applied during a burst.
        val cappedApps = mutableSetOf<String>()
        val cappedGroups = mutableSetOf<String>()
        // Caps are measured even during a burst, so cappedApps and cappedGroups are returned to
        // the caller either way. Only the holds are skipped.
        for ((key, cap) in i.book.caps) {
            val used = if (cap.monthly) i.usedMonth else i.usedToday
            if (key.startsWith("app:")) {
                val app = key.removePrefix("app:")
                // Missing usage counts as 0, so a cap of 0 bytes holds the app at once.
                if ((used[app] ?: 0L) >= cap.bytes) cappedApps += app
            } else if (key.startsWith("group:")) {
                val grp = key.removePrefix("group:")
                // A group's total counts only apps listed in the book. Usage from other apps is
                // ignored.
                val sum = used.filterKeys { i.book.groupOf(it) == grp && it in i.book.apps }.values.sum()
                if (sum >= cap.bytes) cappedGroups += grp
            }
        }
        if (!i.burst) {
            // A cap hold overwrites any METERED or SCREEN_OFF reason for the same app. It also
            // overwrites the PRIORITY reason for the same group.
            for (app in cappedApps) appHolds[app] = APP_CAP
            for (grp in cappedGroups) groupHolds[grp] = GROUP_CAP
        }
        // Apps in a capped group are not offered as exceptions, except during a burst.
        except = except.filter { i.book.groupOf(it) !in cappedGroups || i.burst }.toSet()

        val obj = JSONObject()
        if (appHolds.isNotEmpty()) obj.put("apps", JSONObject(appHolds.toMap()))
        if (groupHolds.isNotEmpty()) obj.put("groups", JSONObject(groupHolds.toMap()))
        if (only.isNotEmpty()) {
            obj.put("only", JSONArray(only.toList())).put("onlyReason", onlyReason)
        }
        // The exception list is written only when some group is held.
        if (except.isNotEmpty() && groupHolds.isNotEmpty()) {
            obj.put("except", JSONArray(except.toList()))
        }
        val qhOn = i.book.quiet?.on == true
        val studyOn = i.book.study?.on == true
        if (qhOn || studyOn) obj.put("zone", i.zoneSeconds)
        if (qhOn) {
            if (i.quietOff) obj.put("quietOff", true)
            if (i.quietSpent) obj.put("quietSpent", true)
        }
        if (studyOn && i.studyOff) obj.put("studyOff", true)
        // If nothing applies, the result is "" rather than "{}".
        val json = if (obj.length() == 0) "" else obj.toString()
        // Block-all reports no secure app, even while a secure session is open.
        val secure = if (i.blockAll) null else secureOpen.firstOrNull()
        return Result(json, secure, priorityOpen, cappedApps, cappedGroups)
    }

    private val UPDATERS = listOf(
        "com.android.vending", "com.google.android.apps.photos", "com.google.android.apps.docs",
        "com.google.android.configupdater", "com.android.providers.downloads", "com.microsoft.skydrive",
        "com.dropbox.android", "com.sec.android.fotaclient", "com.wssyncmldm",
        "com.samsung.android.app.updatecenter", "com.sec.android.app.samsungapps",
        "com.samsung.android.scloud", "com.huawei.android.hwouc", "com.huawei.appmarket",
        "com.xiaomi.market", "com.android.updater", "com.oppo.ota", "com.oneplus.opbackup",
        "com.heytap.market", "com.amazon.venezia", "com.motorola.ccc.ota"
    )

    /**
     * This matches the exact name or a dotted sub-name. For example, "com.oppo.ota.x" matches and
     * "com.oppo.otax" does not.
     */
    fun isUpdater(app: String): Boolean =
        UPDATERS.any { app == it || app.startsWith("$it.") }


    // Apps in the social or video group, plus known video apps.
    fun slowApps(book: RuleBook): List<String> {
        val video = listOf("com.google.android.youtube", "com.netflix.", "com.amazon.avod",
            "com.disney.", "tv.twitch.", "com.zhiliaoapp.musically", "com.ss.android.ugc.",
            "com.spotify.", "com.mxtech.videoplayer", "com.hotstar.", "in.startv.hotstar",
            "com.vimeo.", "com.dailymotion.", "com.plexapp.", "org.videolan.vlc",
            "com.shahid.", "com.starzplay.", "net.osn.")
        // A trailing-dot entry matches both the bare name and its sub-names. For example,
        // "com.netflix." matches "com.netflix" and "com.netflix.mediaclient".
        return book.apps.filter { it.value.group == "social" || it.value.group == "video" ||
            video.any { v -> it.key == v.trimEnd('.') || it.key.startsWith(v) } }
            .keys.toList()
    }
}
