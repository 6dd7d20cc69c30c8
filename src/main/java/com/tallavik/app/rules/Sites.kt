/*
 * Holds a catalogue of site groups and services parsed from JSON, with lookup by service id and
 * helpers for host names. read builds both lists from the "groups" and "services" arrays, and byId
 * is computed once when a Sites is constructed. clean reduces typed input to a bare host and keeps
 * it only if valid accepts it.
 */
package com.tallavik.app.rules

import org.json.JSONObject

class Sites(
    val groups: List<Group>,
    val services: List<Service>,
) {
    /**
     * associateBy keeps the last service for a repeated id, so a later duplicate shadows an
     * earlier one in label and byId.
     */
    val byId: Map<String, Service> = services.associateBy { it.id }

    /** The ids of the services marked `rest`. */
    val startSet: Set<String>
        get() = services.filter { it.rest }.map { it.id }.toSet()

    fun label(entry: String): String = byId[entry]?.name ?: entry

    data class Group(val id: String, val name: String)
    data class Service(
        val id: String,
        val name: String,
        val group: String,
        val rest: Boolean,
        val domains: List<String>,
    )

    companion object {
        val EMPTY = Sites(emptyList(), emptyList())

        /** True if `name` is the site itself, or any host under it. */
        fun under(name: String, site: String) = name == site || name.endsWith(".$site")

        /** A clean host name, or "" when what was typed isn't one. */
        fun clean(typed: String): String {
            var host = typed.trim().lowercase()
            host.indexOf("://").takeIf { it >= 0 }?.let { host = host.substring(it + 3) }
            // The first character that ends a host — path, query, fragment, port.
            host.indexOfFirst { it == '/' || it == '?' || it == '#' || it == ':' }
                .takeIf { it >= 0 }?.let { host = host.substring(0, it) }
            host = host.removePrefix("www.").trim('.')
            return host.takeIf { valid(it) } ?: ""
        }

        fun valid(s: String): Boolean {
            // Expects lowercase input, as clean provides: "A.com" fails the character check, and
            // "a.b" fails the minimum length.
            if (s.length !in 4..253 || '.' !in s) return false
            return s.split('.').all { label ->
                label.isNotEmpty() && label.length <= 63 &&
                    label.first() != '-' && label.last() != '-' &&
                    label.all { it in 'a'..'z' || it in '0'..'9' || it == '-' }
            }
        }

        fun read(json: String): Sites {
            val root = JSONObject(json)
            val groups = root.getJSONArray("groups").let { array ->
                (0 until array.length()).map {
                    val group = array.getJSONObject(it)
                    Group(group.getString("id"), group.getString("name"))
                }
            }
            val services = root.getJSONArray("services").let { array ->
                (0 until array.length()).map {
                    val service = array.getJSONObject(it)
                    // Only rest is optional and reads as false when missing; any other absent key
                    // throws JSONException.
                    Service(
                        id = service.getString("id"),
                        name = service.getString("name"),
                        group = service.getString("group"),
                        rest = service.optBoolean("rest"),
                        domains = service.getJSONArray("domains").let { domains ->
                            (0 until domains.length()).map(domains::getString)
                        },
                    )
                }
            }
            return Sites(groups, services)
        }
    }
}
