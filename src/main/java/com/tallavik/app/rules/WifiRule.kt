package com.tallavik.app.rules

import org.json.JSONArray
import org.json.JSONObject

/**
 * A rule for a known Wi-Fi network, keyed by its SSID.
 */
data class WifiRule(
    val name: String,
    /** Group ids whose apps rest. Never contains `system`. */
    val rest: Set<String> = emptySet(),
    val vpn: Boolean = false,
    val atSea: Boolean = false,
) {
    /**
     * These keys are the ones read() expects.
     */
    internal fun toJson(): JSONObject = JSONObject()
        .put("name", name)
        .put("rest", JSONArray(rest.toList()))
        .put("vpn", vpn)
        .put("atSea", atSea)

    companion object {
        const val MAX = 20

        /** Longest name kept, in characters. */
        const val MAX_NAME = 32

        /**
         * An SSID as a name we can show and store, or null. Trims it, strips one pair of
         * surrounding double quotes and refuses empty names, `<unknown ssid>` and `0x`.
         */
        fun cleanName(ssid: String?): String? {
            // Trimming comes before quote stripping, so `  "Home"  ` becomes Home. Spaces inside
            // the quotes are kept.
            var s = ssid?.trim() ?: return null
            // Requiring two characters stops a lone `"` from counting as both the opening and the
            // closing quote.
            if (s.length >= 2 && s.startsWith("\"") && s.endsWith("\"")) s = s.substring(1, s.length - 1)

            // Names are truncated after the checks, so a 40-character SSID is stored as its first
            // 32 characters.
            return s.takeIf { it.isNotEmpty() && it != "<unknown ssid>" && it != "0x" }?.take(MAX_NAME)
        }

        internal fun read(o: JSONObject): WifiRule? {
            // A missing name reads as empty, so it is rejected like a blank one.
            val name = o.optString("name").take(MAX_NAME).ifBlank { return null }
            val arr = o.optJSONArray("rest")
            // A missing "rest" array yields an empty set. Duplicate entries collapse in the set.
            val rest = (0 until (arr?.length() ?: 0))
                .map { arr!!.optString(it) }
                // Only known groups, and never `system`.
                .filter { it in RuleBook.GROUPS && it != "system" }.toSet()
            return WifiRule(
                name = name,
                rest = rest,
                vpn = o.optBoolean("vpn"),
                atSea = o.optBoolean("atSea"),
            )
        }
    }
}
