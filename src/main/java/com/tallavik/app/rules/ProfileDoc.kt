package com.tallavik.app.rules

import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads and writes the profile document.
 *
 * The document:
 *  - rules       the group toggles.
 *  - shared      the shared settings and the tariff.
 *  - exceptions  per-device allow and block lists, keyed by lowercase device id.
 */
object ProfileDoc {

    const val ALWAYS = 0L
    const val NO = -1L

    /**
     * Seconds left on an answer for this device at time [l], capped at one
     * day; 0 when the answer is for another device or has run out.
     */
    fun allowance(a: Answer, device: String, l: Long): Int {
        // The device match ignores case. An answer counts as run out at exactly its until time.
        if (!a.device.equals(device, ignoreCase = true) || a.until <= l) return 0
        // The one-day cap keeps toInt() from overflowing. For example, until = l + 90000 gives
        // 86400.
        return minOf(a.until - l, 86_400L).toInt()
    }

    data class Answer(val id: Long, val device: String, val app: String, val until: Long)

    const val PRESET_STRICT = "strict"
    const val PRESET_WORK = "work"
    const val PRESET_OPEN = "open"

    private val allowedIn: Map<String, Set<String>> = mapOf(
        PRESET_STRICT to setOf("system", "banking", "trading"),
        PRESET_WORK to setOf("system", "banking", "trading", "work", "travel", "browsers", "other"),
        PRESET_OPEN to RuleBook.GROUPS.toSet()
    )

    /** Switches every group on or off according to the named preset. */
    fun preset(book: RuleBook, name: String): RuleBook {
        // An unknown preset name throws.
        val set = allowedIn[name] ?: throw IllegalArgumentException("unknown preset $name")
        var rules = book
        // Every group is set, so a preset fully replaces the group toggles.
        for (group in RuleBook.GROUPS) rules = rules.setGroup(group, group in set, true)
        return rules
    }

    /**
     * Per-device exceptions to the group toggles: which apps a device allows
     * and which apps it blocks.
     */
    data class Exceptions(val allow: Set<String> = emptySet(), val block: Set<String> = emptySet()) {
        val empty: Boolean get() = allow.isEmpty() && block.isEmpty()
    }

    data class Shared(
        val secureSession: Boolean = false,
        val updateShield: Boolean = false,
        val isolate: Boolean = false,
        val slowLane: Boolean = false,
        val slowKbit: Int = 512,
        val messagingApps: Set<String> = emptySet(),
        val priceMilli: Long = 0,
        val currency: String = "USD",
        val autoSeaMetered: Boolean = false,
        val autoSeaRoaming: Boolean = false
    )

    data class Doc(
        val version: Long,
        val rules: RuleBook,
        val shared: Shared = Shared(),
        val exceptions: Map<String, Exceptions> = emptyMap()
    )

    /**
     * The rules for one device: installed apps not yet known are filed under
     * their group (or "other"), apps no longer installed are removed, and the
     * device's own exceptions are applied on top.
     */
    fun forDevice(doc: Doc, device: String, installed: Map<String, String>): RuleBook {
        var rules = doc.rules
        for ((pkg, group) in installed) {
            // Apps already in the rules keep their group. A new app with an unknown group goes to
            // "other".
            if (pkg !in rules.apps) rules = rules.moveApp(pkg, if (group in RuleBook.GROUPS) group else "other")
        }
        /**
         * This runs after the adding loop, so the rules end with exactly the installed apps.
         */
        for (gone in rules.apps.keys - installed.keys) rules = rules.removeApp(gone)
        /**
         * The key is trimmed and lowercased the same way as in withException, so lookups match
         * stored keys.
         */
        val ex = doc.exceptions[device.trim().lowercase()]
        if (ex != null) {
            // Exceptions for apps that are not installed are skipped.
            val allow = ex.allow.filter { it in installed }
            val block = ex.block.filter { it in installed }
            if (allow.isNotEmpty()) rules = rules.setApps(allow, true)
            // Block is applied after allow, so an app listed in both ends up blocked on this
            // device.
            if (block.isNotEmpty()) rules = rules.setApps(block, false)
        }
        return rules
    }

    fun write(doc: Doc): String {
        val s = doc.shared
        val exceptions = JSONObject(exceptionsJson(doc.exceptions))
        return JSONObject()
            .put("version", doc.version)
            .put("rules", JSONObject(doc.rules.toJson()))
            .put("shared", JSONObject()
                .put("secureSession", s.secureSession)
                .put("updateShield", s.updateShield)
                .put("isolate", s.isolate)
                .put("slowLane", s.slowLane)
                .put("slowKbit", s.slowKbit)
                .put("messagingApps", JSONArray(s.messagingApps.toList()))
                .put("priceMilli", s.priceMilli)
                .put("currency", s.currency)
                .put("autoSeaMetered", s.autoSeaMetered)
                .put("autoSeaRoaming", s.autoSeaRoaming))
            .put("exceptions", exceptions)
            .toString()
    }

    /**
     * Reads a document. Throws on any structural error; an import must either
     * take the whole document or none of it. Unknown keys are ignored.
     */
    fun read(text: String): Doc {
        // Every parse failure is reported with the same message.
        val o = try { JSONObject(text) } catch (e: Exception) { throw IllegalArgumentException("The profile cannot be read.") }
        val version = o.optLong("version")
        // optLong gives 0 when the key is missing, so a missing or zero version is rejected.
        require(version > 0) { "The profile has no version." }
        val rules = o.optJSONObject("rules") ?: throw IllegalArgumentException("The profile has no rules.")
        val book = RuleBook.parse(rules.toString())
        val s = o.optJSONObject("shared") ?: JSONObject()
        val ex = LinkedHashMap<String, Exceptions>()
        o.optJSONObject("exceptions")?.let { eo ->
            for (dev in eo.keys()) {
                // A device entry that is not an object throws, which fails the whole read, so an
                // import is all or nothing.
                val e = eo.getJSONObject(dev)
                // Only lowercasing is done here, so two device ids that differ only in case
                // collapse, and one overwrites the other.
                ex[dev.lowercase()] = Exceptions(toSet(e.optJSONArray("allow")), toSet(e.optJSONArray("block")))
            }
        }
        return Doc(
            version = version, rules = book,
            shared = Shared(
                secureSession = s.optBoolean("secureSession"),
                updateShield = s.optBoolean("updateShield"),
                isolate = s.optBoolean("isolate"),
                slowLane = s.optBoolean("slowLane"),
                slowKbit = s.optInt("slowKbit", 512).coerceIn(32, 10_000),
                messagingApps = toSet(s.optJSONArray("messagingApps")),
                priceMilli = s.optLong("priceMilli").coerceAtLeast(0L),
                currency = s.optString("currency", "USD").take(6),
                autoSeaMetered = s.optBoolean("autoSeaMetered"),
                autoSeaRoaming = s.optBoolean("autoSeaRoaming")
            ),
            exceptions = ex
        )
    }

    fun writeAnswer(a: Answer): String = JSONObject()
        .put("id", a.id)
        .put("device", a.device)
        .put("app", a.app)
        .put("until", a.until)
        .toString()

    /**
     * Unreadable text or any missing field gives null rather than throwing.
     */
    fun readAnswer(text: String): Answer? = try {
        val o = JSONObject(text)
        Answer(o.getLong("id"), o.getString("device"), o.getString("app"), o.getLong("until"))
    } catch (e: Exception) { null }

    /**
     * The exceptions map read on its own; an unreadable text gives an empty map.
     */
    fun exceptionsFrom(text: String): Map<String, Exceptions> = try {
        val o = JSONObject(text)
        val map = LinkedHashMap<String, Exceptions>()
        for (dev in o.keys()) {
            // One bad entry makes the whole map empty, where read() would throw instead.
            val e = o.getJSONObject(dev)
            map[dev.lowercase()] = Exceptions(toSet(e.optJSONArray("allow")), toSet(e.optJSONArray("block")))
        }
        map
    } catch (e: Exception) { emptyMap() }

    /**
     * Sets one app on one device to allowed (true), blocked (false) or back to
     * the group rule (null). A device left with no exceptions is dropped.
     */
    fun withException(all: Map<String, Exceptions>, device: String, app: String, allowed: Boolean?): Map<String, Exceptions> {
        val key = device.trim().lowercase()
        val cur = all[key] ?: Exceptions()
        val next = when (allowed) {
            // After this call the app is never in both lists.
            null -> Exceptions(cur.allow - app, cur.block - app)
            true -> Exceptions(cur.allow + app, cur.block - app)
            else -> Exceptions(cur.allow - app, cur.block + app)
        }
        // A device with no exceptions left is removed, so the map never holds empty entries.
        return if (next.empty) all - key else all + (key to next)
    }

    /** The exceptions as JSON, sorted by device, without empty entries. */
    fun exceptionsJson(all: Map<String, Exceptions>): String {
        val em = JSONObject()
        for ((dev, ex) in all.toSortedMap()) {
            if (!ex.empty) em.put(dev, JSONObject().put("allow", JSONArray(ex.allow.toList())).put("block", JSONArray(ex.block.toList())))
        }
        return em.toString()
    }

    private fun toSet(a: JSONArray?): Set<String> {
        if (a == null) return emptySet()
        val out = ArrayList<String>()
        for (i in 0 until a.length()) out.add(a.getString(i))
        return out.toSet()
    }
}
