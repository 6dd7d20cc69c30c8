package com.tallavik.app.rules

import java.time.Instant
import java.time.ZoneId
import org.json.JSONArray
import org.json.JSONObject

/**
 * Quiet hours: recurring windows during which the chosen apps, groups and sites are held back.
 * The [SYSTEM] group is never covered, and apps in [keep] stay available.
 */
data class Quiet(
    val on: Boolean = false,
    val windows: List<QuietWindow> = emptyList(),
    val all: Boolean = false,
    val groups: Set<String> = emptySet(),
    val apps: Set<String> = emptySet(),
    val keep: Set<String> = emptySet(),
    /** Minutes, clamped to 0..1440 when read; 0 is left out of the file. */
    val limitMin: Int = 0,
    val extra: Boolean = false,
    val self: Boolean = false,
    /** Cut to [MAX_NAME] characters when read. */
    val name: String = "",
    /** Cut to [MAX_WHY] characters when read. */
    val why: String = "",
    /** Service ids from the site catalog, or plain domains. */
    val sites: Set<String> = emptySet(),
    val sitesKeep: Set<String> = emptySet(),
) {
    /** The [SYSTEM] group is never covered. */
    fun covers(app: String, group: String): Boolean =
        on && group != SYSTEM && app !in keep && (all || app in apps || group in groups)

    /**
     * Whether a site falls under this plan: not under any kept domain, and under one of the named
     * services' domains, or under the name itself when the catalog does not know it.
     */
    fun restsSite(site: String, catalog: Sites): Boolean {
        if (!on || sites.isEmpty()) return false
        // Hosts are normalised so that "Example.COM." is compared as "example.com".
        val host = site.lowercase().trimEnd('.')
        // Kept domains are checked first, so they win over any named service.
        if (sitesKeep.any { Sites.under(host, it) }) return false
        // The fallback only applies when the id is unknown to the catalog. A known service whose
        // domains don't match gives false and is not retried as a plain domain.
        return sites.any { name ->
            catalog.byId[name]?.domains?.any { Sites.under(host, it) }
                ?: Sites.under(host, name)
        }
    }

    internal fun toJson(): JSONObject = JSONObject()
        .put("on", on)
        .put("windows", JSONArray().let { arr ->
            windows.forEach {
                arr.put(JSONObject()
                    .put("from", it.from).put("to", it.to)
                    .put("days", JSONArray(it.days.sorted())))
            }
            arr
        })
        .put("groups", JSONArray(groups.sorted()))
        .put("apps", JSONArray(apps.sorted()))
        .also { obj ->
            if (all) obj.put("all", true)
            // Optional keys are written only when not at their default, and read restores those
            // defaults. Sorting keeps the output the same for equal rules.
            if (keep.isNotEmpty()) obj.put("keep", JSONArray(keep.sorted()))
            if (limitMin > 0) obj.put("limitMin", limitMin)
            if (extra) obj.put("extra", true)
            if (self) obj.put("self", true)
            // Trimmed only on write; read just cuts the length.
            if (name.isNotBlank()) obj.put("name", name.trim())
            if (why.isNotBlank()) obj.put("why", why.trim())
            if (sites.isNotEmpty()) obj.put("sites", JSONArray(sites.sorted()))
            if (sitesKeep.isNotEmpty()) obj.put("sitesKeep", JSONArray(sitesKeep.sorted()))
        }

    companion object {
        const val SYSTEM = "system"
        const val MAX_WINDOWS: Int = 6
        const val MAX_NAME: Int = 30
        const val MAX_WHY: Int = 140
        /** Counts [sites] and [sitesKeep] together. */
        const val MAX_SITES: Int = 300

        /** Minutes past midnight as "HH:mm". */
        fun clock(minute: Int): String {
            // Folds ends past midnight back into one day, so clock(1860) shows "07:00".
            val m = minute % (24 * 60)
            return "%02d:%02d".format(m / 60, m % 60)
        }

        /** "HH:mm" (or "H:mm") as minutes past midnight; null when it is not a time of day. */
        fun moment(text: String): Int? {
            val parts = text.trim().split(':')
            if (parts.size != 2 || parts.any { it.isEmpty() || it.length > 2 || !it.all(Char::isDigit) }) return null
            val h = parts[0].toInt()
            val m = parts[1].toInt()
            return if (h in 0..23 && m in 0..59) h * 60 + m else null
        }

        /**
         * Reads quiet hours from a rules file. Invalid windows, too many windows, unusable groups,
         * too many sites or a kept site that is not a site name are refused with
         * [IllegalArgumentException].
         */
        internal fun read(o: JSONObject): Quiet {
            fun strings(key: String): Set<String> =
                o.optJSONArray(key)?.let { arr ->
                    (0 until arr.length()).map { arr.getString(it) }.toSet()
                } ?: emptySet()

            val windows = o.optJSONArray("windows")?.let { arr ->
                (0 until arr.length()).map { i ->
                    val w = arr.getJSONObject(i)
                    // Missing "days" gives an empty set, which also fails valid.
                    val days = w.optJSONArray("days")?.let { d ->
                        (0 until d.length()).map { d.getInt(it) }.toSet()
                    } ?: emptySet()
                    // A missing "from" or "to" reads as -1, which fails valid, so the whole file
                    // is refused rather than the window being dropped.
                    QuietWindow(w.optInt("from", -1), w.optInt("to", -1), days)
                        .takeIf { it.valid }
                        ?: throw IllegalArgumentException("A quiet time in the rules file is not valid.")
                }
            } ?: emptyList()
            // A bad window throws before the count is checked.
            require(windows.size <= MAX_WINDOWS) { "The rules file has too many quiet times." }

            val groups = strings("groups")
            // Refusing the system group here matches covers, which never holds it back.
            require(groups.all { it in RuleBook.GROUPS && it != SYSTEM }) {
                "Quiet hours in the rules file name a group that cannot be used."
            }
            val apps = strings("apps")
            val keep = strings("keep")
            val sites = strings("sites")
            val sitesKeep = strings("sitesKeep")
            require(sites.size + sitesKeep.size <= MAX_SITES) { "A plan in the rules file names too many sites." }
            // Only kept entries must pass Sites.valid; sites may hold catalog ids.
            require(sitesKeep.all { Sites.valid(it) }) {
                "A plan in the rules file keeps a site that is not a site name."
            }
            return Quiet(
                on = o.optBoolean("on"),
                windows = windows,
                all = o.optBoolean("all"),
                groups = groups,
                apps = apps,
                keep = keep,
                limitMin = o.optInt("limitMin", 0).coerceIn(0, 24 * 60),
                extra = o.optBoolean("extra"),
                self = o.optBoolean("self"),
                name = o.optString("name").take(MAX_NAME),
                why = o.optString("why").take(MAX_WHY),
                sites = sites,
                sitesKeep = sitesKeep,
            )
        }
    }

    /**
     * The minute at which quiet time ends, counted from midnight of [day] (ISO weekday) for the
     * given [minute] of that day; past 1440 when an overnight window runs into the next day.
     * When several windows cover the moment, the latest end wins. -1 when nothing covers it.
     */
    fun until(day: Int, minute: Int): Int {
        if (!on) return -1
        // Monday (1) wraps back to Sunday (7), so an overnight window set on Sunday still covers
        // early Monday.
        val carried = if (day == 1) 7 else day - 1
        var end = -1
        for (w in windows) {
            // Overnight windows end past 1440 on the evening they start. For example, 22:00–07:00
            // at 23:00 gives 420 + 1440 = 1860, and the same window at 03:00 the next day gives
            // 420.
            val candidate = when {
                // Same-day window, currently inside it.
                w.from < w.to && day in w.days && minute in w.from until w.to -> w.to
                // Overnight window that started this evening.
                w.from > w.to && day in w.days && minute >= w.from -> w.to + 24 * 60
                // Overnight window carried over from yesterday, still going after midnight.
                w.from > w.to && carried in w.days && minute < w.to -> w.to
                else -> -1
            }
            // Overlapping windows keep the latest end rather than the first match.
            if (candidate > end) end = candidate
        }
        return end
    }

    /**
     * [until] for an instant, as epoch milliseconds in [zone]; 0 when quiet time does not cover it.
     */
    fun untilMillis(now: Long, zone: ZoneId): Long {
        val here = java.time.Instant.ofEpochMilli(now).atZone(zone)
        val min = until(here.dayOfWeek.value, here.hour * 60 + here.minute)
        // Nothing covering the moment gives 0 here, not -1.
        if (min < 0) return 0L
        // Counted from the local start of the day, so days with a clock change still land right.
        return here.toLocalDate().atStartOfDay().plusMinutes(min.toLong())
            .atZone(zone).toInstant().toEpochMilli()
    }
}
