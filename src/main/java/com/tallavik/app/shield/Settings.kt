/*
 * Keeps the app's persisted settings in one private SharedPreferences file and exposes each one as
 * a typed getter and setter pair. Every public method goes through prefs, which opens the file
 * from the application context, and most simple accessors route through the private flag, number
 * and text helpers. Each read returns a fixed default when the key was never written. Writes use
 * apply, so the next read in this process sees the new value at once while the disk write happens
 * later. A few setters change several keys in one edit so they stay consistent, and the
 * JSON-backed maps for blocked bytes and temporary allowances are rebuilt and pruned on each
 * write.
 */
package com.tallavik.app.shield

import android.content.Context
import android.content.SharedPreferences

import org.json.JSONObject

/**
 * Simple key-value settings store, backed by SharedPreferences.
 */
object Settings {

    /**
     * Name of the preferences file; every key below lives in it, so renaming it makes every
     * setting read as its default.
     */
    private const val FILE = "settings"

    // Keys.
    private const val AT_SEA = "at_sea"
    /**
     * The string values, not the constant names, are what sits on disk, so changing a value leaves
     * earlier data unread and the getter returns its default. Each key must also be read with the
     * same type it was written with, because SharedPreferences throws ClassCastException on a type
     * mismatch.
     */
    private const val VPN_ON = "vpn_on"
    private const val AUTO_VPN_ON = "auto_vpn_on"
    private const val WANTED = "protection_wanted"
    private const val BLOCK_ALL = "block_all"
    private const val MESSAGING_ONLY = "messaging_only"
    private const val SLOW_LANE = "slow_lane"
    private const val SLOW_KBIT = "slow_kbit"
    private const val SATELLITE_BOOST = "satellite_boost"
    private const val SIMPLE_VIEW = "simple_view"
    private const val STUDY_BREAK_UNTIL = "study_break_until"
    private const val STUDY_BREAK_DAY = "study_break_day"
    private const val STUDY_BREAKS = "study_breaks"
    private const val PAUSED_UNTIL = "paused_until"
    private const val SEEN_VERSION = "seen_version"
    private const val GROUPS_SORTED = "groups_sorted_2"
    private const val DATA_PLAN_SAID = "data_plan_said"
    private const val TRIAL_SEEN = "trial_seen"
    private const val LICENCE_SERVER = "licence_server"
    private const val AUTO_SEA_ROAMING = "auto_sea_roaming"
    private const val AUTO_SEA_METERED = "auto_sea_metered"
    private const val LESSONS_DONE = "lessons_done"
    private const val CHECKLIST = "sea_checklist"
    private const val LOCK_AUTH = "lock_auth"
    private const val LOCK_AUTH_STEP = "lock_auth_step"
    private const val LOCK_RECOVERY_SALT = "lock_rec_salt"
    private const val LOCK_RECOVERY_HASH = "lock_rec_hash"
    private const val LOCK_ASK = "lock_ask"
    private const val LOCK_SALT = "lock_salt"
    private const val LOCK_HASH = "lock_hash"
    private const val LOCK = "lock"
    private const val VOUCHER_MB = "voucher_mb"
    private const val VOUCHER_USED = "voucher_used"
    private const val VOUCHER_ALERT = "voucher_alert"
    private const val VOUCHER_FACTOR = "voucher_factor"
    private const val PARTNER_LEAVING = "partner_leaving"
    private const val PARTNER_CHECKED = "partner_checked"
    private const val PARTNER_TOLD = "partner_told"
    private const val PARTNER_ALERTS = "partner_alerts"
    private const val DESK_TOLD = "desk_told"
    private const val FLEET_PROFILE = "fleet_profile"
    private const val FLEET_REPORTED = "fleet_reported"
    private const val FLEET_TOLD = "fleet_told"
    private const val FLEET_EXCEPTIONS = "fleet_exceptions"
    private const val FLEET_PIN = "fleet_pin"
    private const val FLEET_NEW_APPS = "fleet_new_apps"
    private const val LOCK_WAIT = "lock_wait"                   // earliest moment for the next unlock attempt
    private const val LOCK_FAILS = "lock_fails"                 // wrong attempts in the current round
    private const val TEMP = "temp_allow"                       // JSON map package → epoch-ms expiry
    private const val CLEAN_ADVANCED = "clean_advanced"
    private const val AUTO_UPDATE = "auto_update"
    private const val AUTO_UPDATE_NIGHT = "auto_update_night"
    private const val UPDATE_CHECKED = "update_checked"
    private const val UPDATE_CODE = "update_code"
    private const val CLOSED_FOR_UPDATE = "closed_for_update"
    private const val BATTERY_CONFIRMED = "battery_confirmed"
    private const val UPDATE_SHIELD = "update_shield"
    private const val AFTER_UPDATE = "after_update"
    private const val WELCOMED = "welcomed"
    private const val LICENCE = "licence"
    private const val LIC_REMINDED = "lic_reminded"
    private const val UPDATE_KEPT = "update_kept"
    private const val QUIET_EXTRA_UNTIL = "quiet_extra_until"
    private const val QUIET_EXTRA_DAY = "quiet_extra_day"
    private const val QUIET_USED_DAY = "quiet_used_day"
    private const val QUIET_USED_MS = "quiet_used_ms"
    private const val OUTSIDE_APPS = "outside_apps"
    private const val PARTNER_WATCH = "partner_watch"
    private const val UNUSUAL_CHECKED = "unusual_checked"
    private const val BLOCKED_PER_DAY = "blocked_days"          // blocked bytes per day as JSON day → value
    private const val PROTECTED_FOLDERS = "protected_folders"
    private const val SPACE_TREND = "space_trend"
    private const val SPACE_NOTICE_DAY = "space_notice_day"
    private const val HEAVY_MB = "heavy_mb"
    private const val DATA_PLAN = "data_plan"
    private const val CATCH_UP_UNTIL = "catch_up_until"
    private const val AUTO_SWITCH = "auto_switch"
    private const val AUTO_VPN = "auto_vpn"
    private const val BURST_UNTIL = "burst_until"
    private const val BURST_LEFT = "burst_left"
    private const val CURRENCY = "currency"
    private const val PRICE_MILLI = "price_milli"
    private const val ISOLATE = "isolate"
    private const val PERSONAL = "personal"
    private const val SECURE_SESSION = "secure_session"
    private const val SERVER = "server"
    private const val SERVER_LIST = "server_list"
    private const val TRIAL_START = "trial_start"
    private const val TRIAL_USED = "trial_used"
    private const val TRIAL_LAST = "trial_last"
    private const val WEEKLY_SENT = "weekly_sent"
    private const val MESSAGING_APPS = "messaging_apps"

    /**
     * Shared boolean reader; the default is false unless the caller passes one, as autoSwitch does
     * with true.
     */
    private fun flag(context: Context, key: String, default: Boolean = false): Boolean =
        prefs(context).getBoolean(key, default)

    /**
     * Writes through apply, so the call returns before the file is written; the in-memory value
     * changes at once, so a following read in this process sees it.
     */
    private fun setFlag(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /**
     * Reads a Long, so keys read here must have been written with putLong; that is why setSlowKbit
     * and setVoucherAlert widen their Int before storing.
     */
    private fun number(context: Context, key: String, default: Long = 0L): Long =
        prefs(context).getLong(key, default)

    private fun setNumber(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    /**
     * The elvis covers a stored null string, so callers never get null and see the default
     * instead.
     */
    private fun text(context: Context, key: String, default: String = ""): String =
        prefs(context).getString(key, default) ?: default

    /**
     * Single-key string write through apply; settings made of several keys use their own edit so
     * that all keys land together.
     */
    private fun setText(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    /**
     * Opens the file from the application context rather than the Context passed in, and
     * MODE_PRIVATE keeps it readable only by this app. Every accessor calls this, so it is the one
     * place that decides which file is used.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** What the user last asked for: true = the VPN should run. */
    fun vpnOn(context: Context): Boolean =
        prefs(context).getBoolean(VPN_ON, false)

    /**
     * Only stores the choice; starting or stopping anything is left to the callers that read
     * vpnOn.
     */
    fun setVpnOn(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean(VPN_ON, value).apply()
    }

    /**
     * Separate key from AUTO_VPN, which autoVpn reads; nothing in this object links the two
     * values.
     */
    fun autoVpnOn(context: Context): Boolean =
        prefs(context).getBoolean(AUTO_VPN_ON, false)

    fun setAutoVpnOn(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean(AUTO_VPN_ON, value).apply()
    }

    /** Is protection supposed to be on right now? */
    fun protectionWanted(context: Context): Boolean =
        prefs(context).getBoolean(WANTED, false)

    fun setProtectionWanted(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean(WANTED, value).apply()
    }

    /**
     * Megabytes of the current voucher; 0 when none was ever stored.
     */
    fun voucherMb(context: Context): Long = prefs(context).getLong(VOUCHER_MB, 0L)
    /** Stores a new voucher and resets its usage and alert state. */
    fun setVoucher(context: Context, mb: Long) {
        // One edit for all three keys, so a new voucher never shows up next to usage or alert bits
        // left over from the previous one.
        prefs(context).edit().putLong(VOUCHER_MB, mb).putLong(VOUCHER_USED, 0L).putLong(VOUCHER_ALERT, 0L).apply()
    }
    fun voucherUsed(context: Context): Long = prefs(context).getLong(VOUCHER_USED, 0L)
    /**
     * Read, add and write of the running total: with 120 already used, adding 30 stores 150.
     */
    fun addVoucherUsed(context: Context, mb: Long) {
        setNumber(context, VOUCHER_USED, voucherUsed(context) + mb)
    }

    /**
     * The alert state is a bit set kept as a Long on disk and narrowed to Int here;
     * setVoucherAlert widens it again, so any Int value round-trips unchanged.
     */
    fun voucherAlert(context: Context): Int = prefs(context).getLong(VOUCHER_ALERT, 0L).toInt()
    fun setVoucherAlert(context: Context, bits: Int) { setNumber(context, VOUCHER_ALERT, bits.toLong()) }

    /** Voucher factor in permille (default 1000); stored within 500..3000. */
    fun voucherFactorPermille(context: Context): Long =
        prefs(context).getLong(VOUCHER_FACTOR, 1000L)
    /**
     * Example: 4000 is stored as 3000 and 200 as 500. The getter does not clamp; it only falls
     * back to 1000 when nothing was stored.
     */
    fun setVoucherFactorPermille(context: Context, f: Long) {
        setNumber(context, VOUCHER_FACTOR, f.coerceIn(500L, 3000L))
    }

    /**
     * This key is a string literal rather than one of the constants above, so it does not appear
     * in the key list.
     */
    fun hiddenDns(context: Context): Boolean = flag(context, "hidden_dns")
    fun setHiddenDns(context: Context, v: Boolean) = setFlag(context, "hidden_dns", v)

    /**
     * The default "[]" is an empty JSON array, so a caller parsing it gets an empty list before
     * anything was saved; the setter stores whatever text it is given without checking it.
     */
    fun fleetNewApps(context: Context): String = text(context, FLEET_NEW_APPS, "[]")
    fun setFleetNewApps(context: Context, json: String) =
        setText(context, FLEET_NEW_APPS, json)

    /**
     * The default "{}" parses as an empty JSON object; the setter stores the text as given.
     */
    fun fleetExceptions(context: Context): String =
        text(context, FLEET_EXCEPTIONS, "{}")
    fun setFleetExceptions(context: Context, json: String) =
        setText(context, FLEET_EXCEPTIONS, json)

    fun licenceServer(context: Context): String = text(context, LICENCE_SERVER)
    fun setLicenceServer(context: Context, code: String) = setText(context, LICENCE_SERVER, code)

    /**
     * Unlike the fleet getters, the default here is an empty string rather than parseable JSON.
     */
    fun lessonsDone(context: Context): String = text(context, LESSONS_DONE)
    fun setLessonsDone(context: Context, json: String) = setText(context, LESSONS_DONE, json)

    /** 0 = not active. */
    fun catchUpUntil(context: Context): Long = number(context, CATCH_UP_UNTIL, 0L)
    fun setCatchUpUntil(context: Context, epochDay: Long) = setNumber(context, CATCH_UP_UNTIL, epochDay)

    fun partnerWatch(context: Context): Boolean = flag(context, PARTNER_WATCH)
    fun setPartnerWatch(context: Context, on: Boolean) = setFlag(context, PARTNER_WATCH, on)

    /** "" = none. */
    fun lockAuth(context: Context): String = text(context, LOCK_AUTH)
    /**
     * Key and step are written in one edit, so lockAuthStep matches the key written with it;
     * setting a new password removes both.
     */
    fun setLockAuth(context: Context, key: String, step: Long) =
        prefs(context).edit().putString(LOCK_AUTH, key).putLong(LOCK_AUTH_STEP, step).apply()

    // ----- The unlock lock (settings password) --------------------------------

    fun lockRecSalt(context: Context): String = text(context, LOCK_RECOVERY_SALT)
    /**
     * Salt and hash go in one edit, so lockRecSalt and lockRecHash belong to the same recovery
     * code; a new password removes both.
     */
    fun setLockRec(context: Context, salt: String, hash: String) =
        prefs(context).edit().putString(LOCK_RECOVERY_SALT, salt).putString(LOCK_RECOVERY_HASH, hash).apply()

    /** The recovery question as text. */
    fun lockAsk(context: Context): String = text(context, LOCK_ASK)
    /**
     * Stored as plain text and cleared by the password setter together with the recovery salt and
     * hash.
     */
    fun setLockAsk(context: Context, ask: String) = setText(context, LOCK_ASK, ask)

    /**
     * Replacing the password resets the attempt round and the wait time, and drops the authorised
     * unlock, the recovery code and the question. All of this happens in one edit, so no recovery
     * data from the old password survives the change. It does not touch the LOCK flag; the Boolean
     * overload of setLock at the end of this object writes that flag, and Kotlin picks the
     * overload by argument types.
     */
    fun setLock(context: Context, salt: String, hash: String) {
        prefs(context).edit()
            .putString(LOCK_SALT, salt).putString(LOCK_HASH, hash)
            .putLong(LOCK_FAILS, 0L).putLong(LOCK_WAIT, 0L)        // fresh password, fresh round
            .remove(LOCK_AUTH).remove(LOCK_AUTH_STEP)             // the authorised unlock goes with the old password
            .remove(LOCK_RECOVERY_SALT).remove(LOCK_RECOVERY_HASH) // so does the recovery code
            .remove(LOCK_ASK)
            .apply()
    }

    /**
     * Both salt and hash are an empty string when no password was ever set.
     */
    fun lockSalt(context: Context): String = text(context, LOCK_SALT)
    fun lockHash(context: Context): String = text(context, LOCK_HASH)

    /**
     * -1 means no day is recorded, which keeps day 0 distinct from never set; setQuietUsed writes
     * the day and the millis together.
     */
    fun quietUsedDay(context: Context): Long = number(context, QUIET_USED_DAY, -1L)
    fun quietUsedMillis(context: Context): Long = number(context, QUIET_USED_MS, 0L)

    /** Adds blocked bytes to a day; only the 40 highest day keys are kept. */
    fun addBlocked(context: Context, day: Int, bytes: Long) {
        // Starts from the parsed map, so if the stored JSON cannot be read, the earlier days are
        // dropped and only this day is written.
        val map = blockedByDay(context).toMutableMap()
        // Adds to a day that already has a total: 500 bytes on day 19000 plus 200 gives 700. A new
        // day starts from 0.
        map[day] = (map[day] ?: 0L) + bytes
        val json = JSONObject()
        // Keys are sorted highest first and cut to 40. With days 1..40 stored, adding day 41 keeps
        // days 2..41; adding day 0 instead drops day 0 at once.
        for (key in map.keys.sortedWith(reverseOrder()).take(40)) {
            // JSON object keys are strings, so the Int day is written as text and turned back into
            // an Int by blockedByDay.
            json.put(key.toString(), map[key])
        }
        // The rebuilt object replaces the whole stored value.
        setText(context, BLOCKED_PER_DAY, json.toString())
    }

    fun afterUpdate(context: Context): Boolean = flag(context, AFTER_UPDATE)

    fun atSea(context: Context): Boolean =
        prefs(context).getBoolean(AT_SEA, false)

    fun autoSeaMetered(context: Context): Boolean = flag(context, AUTO_SEA_METERED)

    fun autoSeaRoaming(context: Context): Boolean = flag(context, AUTO_SEA_ROAMING)

    /**
     * Default true, unlike most flags here, so auto switching counts as on until it is explicitly
     * turned off.
     */
    fun autoSwitch(context: Context): Boolean = flag(context, AUTO_SWITCH, true)

    /**
     * Default true, so auto update counts as on until it is turned off.
     */
    fun autoUpdate(context: Context): Boolean =
        prefs(context).getBoolean(AUTO_UPDATE, true)

    fun autoUpdateNight(context: Context): String = text(context, AUTO_UPDATE_NIGHT)

    fun autoVpn(context: Context): Boolean =
        prefs(context).getBoolean(AUTO_VPN, false)

    fun batteryConfirmed(context: Context): Boolean =
        prefs(context).getBoolean(BATTERY_CONFIRMED, false)

    fun blockAll(context: Context): Boolean = flag(context, BLOCK_ALL)

    /** Blocked bytes per day; empty when the stored JSON can't be read. */
    fun blockedByDay(context: Context): Map<Int, Long> {
        return try {
            // The "{}" default yields an empty map when nothing has been stored yet.
            val json = JSONObject(text(context, BLOCKED_PER_DAY, "{}"))
            val map = LinkedHashMap<Int, Long>()
            // A key that is not a number makes toInt throw, and a value that is not a number makes
            // getLong throw. Either one lands in the catch, and the whole map comes back empty,
            // not just the bad entry.
            for (key in json.keys().asSequence()) {
                map[key.toInt()] = json.getLong(key)
            }
            map
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * Written together with burstUntil by setBurst; 0 when never set.
     */
    fun burstBytesLeft(context: Context): Long = number(context, BURST_LEFT)

    fun burstUntil(context: Context): Long = number(context, BURST_UNTIL)

    /**
     * Passing null as the default lets a missing key map to an empty set instead of a shared
     * default instance.
     */
    fun checklist(context: Context): Set<String> =
        prefs(context).getStringSet(CHECKLIST, null) ?: emptySet()

    fun cleanAdvanced(context: Context): Boolean = flag(context, CLEAN_ADVANCED)

    fun closedForUpdate(context: Context): Long =
        prefs(context).getLong(CLOSED_FOR_UPDATE, 0L)

    /**
     * "USD" until setPrice has stored a currency.
     */
    fun currency(context: Context): String = text(context, CURRENCY, "USD")

    fun dataPlan(context: Context): String = text(context, DATA_PLAN)

    fun dataPlanSaid(context: Context): String = text(context, DATA_PLAN_SAID)

    fun deskTold(context: Context): String = text(context, DESK_TOLD)

    fun fleetPin(context: Context): String = text(context, FLEET_PIN)

    fun fleetProfile(context: Context): Long = number(context, FLEET_PROFILE)

    fun fleetReported(context: Context): Long = number(context, FLEET_REPORTED)

    fun fleetTold(context: Context): Set<String> =
        prefs(context).getStringSet(FLEET_TOLD, null) ?: emptySet()

    fun groupsSorted(context: Context): Boolean =
        prefs(context).getBoolean(GROUPS_SORTED, false)

    /**
     * Read with getInt to match the putInt in setHeavyMb; 100 when never set.
     */
    fun heavyMb(context: Context): Int =
        prefs(context).getInt(HEAVY_MB, 100)

    fun isolate(context: Context): Boolean = flag(context, ISOLATE)

    fun licence(context: Context): String = text(context, LICENCE)

    fun licenceReminded(context: Context): String = text(context, LIC_REMINDED)

    /**
     * Only the on/off flag; whether a password exists is held separately in lockHash.
     */
    fun lock(context: Context): Boolean = flag(context, LOCK)

    fun lockAuthStep(context: Context): Long = number(context, LOCK_AUTH_STEP)

    /**
     * Wrong-attempt counter: setLock puts it back to 0, and setLockFails writes it together with
     * the wait time.
     */
    fun lockFails(context: Context): Long = number(context, LOCK_FAILS)

    fun lockRecHash(context: Context): String = text(context, LOCK_RECOVERY_HASH)

    fun lockWaitUntil(context: Context): Long = number(context, LOCK_WAIT)

    /**
     * The two package names are used only while the key is absent. Once setMessagingApps has
     * stored any set, even an empty one, that set is returned instead.
     */
    fun messagingApps(context: Context): Set<String> =
        prefs(context).getStringSet(MESSAGING_APPS, null) ?: setOf("com.whatsapp", "com.whatsapp.w4b")

    fun messagingOnly(context: Context): Boolean = flag(context, MESSAGING_ONLY)

    fun outsideApps(context: Context): Set<String> =
        prefs(context).getStringSet(OUTSIDE_APPS, null) ?: emptySet()

    fun partnerAlerts(context: Context): String = text(context, PARTNER_ALERTS, "[]")

    fun partnerChecked(context: Context): Long = number(context, PARTNER_CHECKED)

    fun partnerLeaving(context: Context): Boolean = flag(context, PARTNER_LEAVING)

    fun partnerTold(context: Context): Set<String> =
        prefs(context).getStringSet(PARTNER_TOLD, null) ?: emptySet()

    /**
     * 0 when never set.
     */
    fun pausedUntil(context: Context): Long =
        prefs(context).getLong(PAUSED_UNTIL, 0L)

    fun personal(context: Context): Boolean = flag(context, PERSONAL)

    fun priceMilli(context: Context): Long = number(context, PRICE_MILLI)

    fun protectedFolders(context: Context): String = text(context, PROTECTED_FOLDERS)

    /**
     * -1 when never set, as with the other day keys.
     */
    fun quietExtraDay(context: Context): Long = number(context, QUIET_EXTRA_DAY, -1L)

    fun quietExtraUntil(context: Context): Long = number(context, QUIET_EXTRA_UNTIL)

    fun satelliteBoost(context: Context): Boolean = flag(context, SATELLITE_BOOST)

    fun secureSession(context: Context): Boolean = flag(context, SECURE_SESSION)

    fun seenVersion(context: Context): String = text(context, SEEN_VERSION)

    fun server(context: Context): String = text(context, SERVER)

    fun serverList(context: Context): String = text(context, SERVER_LIST)

    fun setAfterUpdate(context: Context, value: Boolean) = setFlag(context, AFTER_UPDATE, value)

    fun setAtSea(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean(AT_SEA, value).apply()
    }

    fun setAutoSeaMetered(context: Context, value: Boolean) = setFlag(context, AUTO_SEA_METERED, value)

    fun setAutoSeaRoaming(context: Context, value: Boolean) = setFlag(context, AUTO_SEA_ROAMING, value)

    fun setAutoSwitch(context: Context, value: Boolean) = setFlag(context, AUTO_SWITCH, value)

    fun setAutoUpdate(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean(AUTO_UPDATE, value).apply()
    }

    fun setAutoUpdateNight(context: Context, night: String) {
        prefs(context).edit().putString(AUTO_UPDATE_NIGHT, night).apply()
    }

    fun setAutoVpn(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean(AUTO_VPN, value).apply()
    }

    fun setBatteryConfirmed(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean(BATTERY_CONFIRMED, value).apply()
    }

    fun setBlockAll(context: Context, value: Boolean) = setFlag(context, BLOCK_ALL, value)

    /**
     * One edit, so the end moment and the remaining bytes are always set as a pair.
     */
    fun setBurst(context: Context, until: Long, bytesLeft: Long) {
        prefs(context).edit().putLong(BURST_UNTIL, until).putLong(BURST_LEFT, bytesLeft).apply()
    }

    /**
     * The set returned by getStringSet must not be modified in place, so + and - build a new set,
     * which is then stored. Adding an item that is already present, or removing one that is
     * absent, leaves the stored set unchanged.
     */
    fun setChecked(context: Context, item: String, checked: Boolean) {
        val set = checklist(context)
        prefs(context).edit().putStringSet(CHECKLIST, if (checked) set + item else set - item).apply()
    }

    fun setCleanAdvanced(context: Context, value: Boolean) = setFlag(context, CLEAN_ADVANCED, value)

    fun setClosedForUpdate(context: Context, value: Long) {
        prefs(context).edit().putLong(CLOSED_FOR_UPDATE, value).apply()
    }

    fun setDataPlan(context: Context, json: String) = setText(context, DATA_PLAN, json)

    fun setDataPlanSaid(context: Context, said: String) = setText(context, DATA_PLAN_SAID, said)

    fun setDeskTold(context: Context, name: String) {
        prefs(context).edit().putString(DESK_TOLD, name).apply()
    }

    fun setFleetPin(context: Context, key: String) = setText(context, FLEET_PIN, key)

    fun setFleetProfile(context: Context, value: Long) = setNumber(context, FLEET_PROFILE, value)

    fun setFleetReported(context: Context, value: Long) = setNumber(context, FLEET_REPORTED, value)

    fun setFleetTold(context: Context, alerts: Set<String>) {
        prefs(context).edit().putStringSet(FLEET_TOLD, alerts).apply()
    }

    /**
     * Writes only when the flag is not already true, and no method here sets it back to false, so
     * it works as a one-way marker.
     */
    fun setGroupsSorted(context: Context) {
        if (!groupsSorted(context)) {
            prefs(context).edit().putBoolean(GROUPS_SORTED, true).apply()
        }
    }

    /**
     * Stored with putInt, so it must be read with getInt as heavyMb does; reading it through
     * number would throw.
     */
    fun setHeavyMb(context: Context, mb: Int) {
        prefs(context).edit().putInt(HEAVY_MB, mb).apply()
    }

    fun setIsolate(context: Context, value: Boolean) = setFlag(context, ISOLATE, value)

    fun setLicence(context: Context, code: String) = setText(context, LICENCE, code)

    fun setLicenceReminded(context: Context, value: String) = setText(context, LIC_REMINDED, value)

    /**
     * Counter and wait moment share one edit; setLock with a new password puts both back to 0.
     */
    fun setLockFails(context: Context, fails: Long, waitUntil: Long) {
        prefs(context).edit().putLong(LOCK_FAILS, fails).putLong(LOCK_WAIT, waitUntil).apply()
    }

    /**
     * Replaces the whole set, which also stops messagingApps from returning its built-in defaults.
     */
    fun setMessagingApps(context: Context, apps: Set<String>) {
        prefs(context).edit().putStringSet(MESSAGING_APPS, apps).apply()
    }

    fun setMessagingOnly(context: Context, value: Boolean) = setFlag(context, MESSAGING_ONLY, value)

    /**
     * Same copy-then-store pattern as setChecked: true adds the package and false removes it.
     */
    fun setOutsideApp(context: Context, app: String, allowed: Boolean) {
        val set = outsideApps(context)
        prefs(context).edit().putStringSet(OUTSIDE_APPS, if (allowed) set + app else set - app).apply()
    }

    fun setPartnerAlerts(context: Context, json: String) {
        prefs(context).edit().putString(PARTNER_ALERTS, json).apply()
    }

    fun setPartnerChecked(context: Context, value: Long) {
        prefs(context).edit().putLong(PARTNER_CHECKED, value).apply()
    }

    fun setPartnerLeaving(context: Context, value: Boolean) = setFlag(context, PARTNER_LEAVING, value)

    fun setPartnerTold(context: Context, ids: Set<String>) {
        prefs(context).edit().putStringSet(PARTNER_TOLD, ids).apply()
    }

    fun setPausedUntil(context: Context, value: Long) {
        prefs(context).edit().putLong(PAUSED_UNTIL, value).apply()
    }

    fun setPersonal(context: Context, value: Boolean) = setFlag(context, PERSONAL, value)

    /** Negative prices are stored as 0; the currency is trimmed to at most six characters. */
    fun setPrice(context: Context, priceMilli: Long, currency: String) {
        // Example: -2500 is stored as 0, and " AUSTRALIAN " is trimmed to "AUSTRALIAN" and then
        // cut to "AUSTRA".
        prefs(context).edit().putLong(PRICE_MILLI, if (priceMilli < 0L) 0L else priceMilli)
            .putString(CURRENCY, currency.trim().take(6)).apply()
    }

    fun setProtectedFolders(context: Context, lines: String) {
        prefs(context).edit().putString(PROTECTED_FOLDERS, lines).apply()
    }

    /**
     * End moment and day are stored together; quietExtraDay reads -1 while unset.
     */
    fun setQuietExtra(context: Context, until: Long, day: Long) {
        prefs(context).edit().putLong(QUIET_EXTRA_UNTIL, until).putLong(QUIET_EXTRA_DAY, day).apply()
    }

    fun setQuietUsed(context: Context, day: Long, millis: Long) {
        prefs(context).edit().putLong(QUIET_USED_DAY, day).putLong(QUIET_USED_MS, millis).apply()
    }

    fun setSatelliteBoost(context: Context, value: Boolean) = setFlag(context, SATELLITE_BOOST, value)

    fun setSecureSession(context: Context, value: Boolean) = setFlag(context, SECURE_SESSION, value)

    fun setSeenVersion(context: Context, version: String) = setText(context, SEEN_VERSION, version)

    fun setServer(context: Context, endpoint: String) = setText(context, SERVER, endpoint)

    fun setServerList(context: Context, file: String) = setText(context, SERVER_LIST, file)

    fun setSimpleView(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean(SIMPLE_VIEW, value).apply()
    }

    /** Stored within 32..10000 kbit/s. */
    fun setSlowKbit(context: Context, kbit: Int) {
        // Example: 20 becomes 32 and 50000 becomes 10000. The value is stored as a Long, so
        // slowKbit reads it through number and narrows it back, returning 512 when unset.
        setNumber(context, SLOW_KBIT, kbit.coerceIn(32, 10000).toLong())
    }

    fun setSlowLane(context: Context, value: Boolean) = setFlag(context, SLOW_LANE, value)

    fun setSpaceNoticeDay(context: Context, day: Long) = setNumber(context, SPACE_NOTICE_DAY, day)

    fun setSpaceTrend(context: Context, kept: String) {
        prefs(context).edit().putString(SPACE_TREND, kept).apply()
    }

    /**
     * Three keys in one edit, so a break's end, its day and the count stay together.
     */
    fun setStudyBreak(context: Context, until: Long, day: Long, breaks: Long) {
        prefs(context).edit().putLong(STUDY_BREAK_UNTIL, until).putLong(STUDY_BREAK_DAY, day).putLong(STUDY_BREAKS, breaks)
            .apply()
    }

    /** Allows an app until the given moment; a moment in the past removes it. */
    fun setTempAllow(context: Context, app: String, until: Long) {
        // Copies only the live entries returned by tempAllows, so expired entries are removed from
        // storage on every write, not just hidden on read.
        val json = JSONObject()
        for ((key, value) in tempAllows(context)) {
            json.put(key, value)
        }
        // Example: with now at 1000, an until of 5000 adds or replaces the app's expiry, while an
        // until of 1000 or less removes the app, which is how an allowance is revoked.
        if (until > System.currentTimeMillis()) {
            json.put(app, until)
        } else {
            json.remove(app)
        }
        // Writes the pruned map back as one JSON string; if the stored text was unreadable,
        // tempAllows returned empty, so only this app's entry, if any, remains afterwards.
        prefs(context).edit().putString(TEMP, json.toString()).apply()
    }

    fun setTrialSeen(context: Context, value: Long) = setNumber(context, TRIAL_SEEN, value)

    fun setTrialStart(context: Context, value: Long) = setNumber(context, TRIAL_START, value)

    /**
     * Two separate apply calls, one for each key, unlike the multi-key setters above that share
     * one edit.
     */
    fun setTrialUsed(context: Context, used: Long, last: Long) {
        setNumber(context, TRIAL_USED, used)
        setNumber(context, TRIAL_LAST, last)
    }

    fun setUnusualChecked(context: Context, value: Long) = setNumber(context, UNUSUAL_CHECKED, value)

    fun setUpdateChecked(context: Context, value: Long) = setNumber(context, UPDATE_CHECKED, value)

    fun setUpdateCode(context: Context, value: Long) = setNumber(context, UPDATE_CODE, value)

    fun setUpdateKept(context: Context, kept: String) {
        prefs(context).edit().putString(UPDATE_KEPT, kept).apply()
    }

    fun setUpdateShield(context: Context, value: Boolean) = setFlag(context, UPDATE_SHIELD, value)

    fun setWeeklySent(context: Context, value: Long) = setNumber(context, WEEKLY_SENT, value)

    /**
     * The default of true means a bare call marks the welcome as done.
     */
    fun setWelcomed(context: Context, value: Boolean = true) = setFlag(context, WELCOMED, value)

    fun simpleView(context: Context): Boolean =
        prefs(context).getBoolean(SIMPLE_VIEW, false)

    /**
     * 512 kbit/s when never set; values written through setSlowKbit stay within 32..10000.
     */
    fun slowKbit(context: Context): Int = number(context, SLOW_KBIT, 512L).toInt()

    fun slowLane(context: Context): Boolean = flag(context, SLOW_LANE)

    /**
     * -1 when no notice day has been recorded.
     */
    fun spaceNoticeDay(context: Context): Long = number(context, SPACE_NOTICE_DAY, -1L)

    fun spaceTrend(context: Context): String = text(context, SPACE_TREND)

    /**
     * -1 when no break day has been recorded, so day 0 remains a valid day.
     */
    fun studyBreakDay(context: Context): Long = number(context, STUDY_BREAK_DAY, -1L)

    fun studyBreakUntil(context: Context): Long = number(context, STUDY_BREAK_UNTIL)

    fun studyBreaks(context: Context): Long = number(context, STUDY_BREAKS)

    /** Temporarily allowed apps whose expiry is still in the future. */
    fun tempAllows(context: Context): Map<String, Long> {
        // The current time is taken once, so every entry is compared against the same moment.
        val now = System.currentTimeMillis()
        return try {
            // The elvis guards against a stored null; a JSON parse failure or an expiry that is
            // not a number goes to the catch and yields an empty map.
            val json = JSONObject(prefs(context).getString(TEMP, "{}") ?: "{}")
            // Example: with now at 1000, {"a":5000,"b":900} yields only a, while b stays in
            // storage until the next setTempAllow rewrites it.
            json.keys().asSequence().associateWith { json.getLong(it) }.filter { it.value > now }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun trialLast(context: Context): Long = number(context, TRIAL_LAST)

    fun trialSeen(context: Context): Long = number(context, TRIAL_SEEN)

    fun trialStart(context: Context): Long = number(context, TRIAL_START)

    fun trialUsed(context: Context): Long = number(context, TRIAL_USED)

    fun unusualChecked(context: Context): Long = number(context, UNUSUAL_CHECKED)

    fun updateChecked(context: Context): Long = number(context, UPDATE_CHECKED)

    fun updateCode(context: Context): Long = number(context, UPDATE_CODE)

    fun updateKept(context: Context): String = text(context, UPDATE_KEPT)

    fun updateShield(context: Context): Boolean = flag(context, UPDATE_SHIELD)

    fun weeklySent(context: Context): Long = number(context, WEEKLY_SENT)

    fun welcomed(context: Context): Boolean = flag(context, WELCOMED)

    /**
     * Boolean overload, told apart from the password setter by its parameter type. It only flips
     * the flag and leaves the salt, hash and counters as they are.
     */
    fun setLock(context: Context, on: Boolean) = setFlag(context, LOCK, on)

}
