package com.tallavik.app.rules

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * RuleBook — the whole set of rules, as one value.
 *
 *     allowed(app, net) === newAppAllowed, if the app has no rule at all
 *                         else the app's own permission, if it has one
 *                         else its group's, if it has one
 *                         else newAppAllowed
 *
 * Every edit returns a new RuleBook.
 */
data class RuleBook(
    val groups: Map<String, Policy>,
    val apps: Map<String, AppRule>,
    val newAppAllowed: Boolean = false,
    val atSeaGroups: List<String> = emptyList(), // groups kept on at sea
    val atSeaApps: List<String> = emptyList(),   // apps kept on at sea
    val priority: Set<String> = emptySet(),
    val caps: Map<String, Cap> = emptyMap(),
    val quiet: Quiet? = null,
    val study: Quiet? = null,
    val family: Family? = null,
    // Wi-Fi networks with rules of their own; the empty list means none.
    val wifiRules: List<WifiRule> = emptyList(),
) {
    /**
     * Fallback order: no rule at all gives newAppAllowed; otherwise the app's own value for this
     * net; then its group's value; then newAppAllowed if the group is missing or has no value for
     * this net.
     */
    fun allowed(app: String, net: Net): Boolean {
        val rule = apps[app] ?: return newAppAllowed
        val own = rule.policy.get(net)
        if (own != null) return own            // a rule of its own
        return groups[rule.group]?.get(net) ?: newAppAllowed
    }

    fun allowedAnywhere(app: String) = Net.entries.any { allowed(app, it) }

    /**
     * Only the app's own explicit true counts here, unlike onlyInUse(), which falls back to the
     * group.
     */
    fun appOnlyInUse(app: String): Boolean = apps[app]?.policy?.onlyInUse == true

    /**
     * An app without a rule counts as "other".
     */
    fun groupOf(app: String) = apps[app]?.group ?: OTHER
    fun isCustom(app: String) = apps[app]?.policy?.choosesNetwork == true
    fun appsIn(group: String) = apps.filterValues { it.group == group }.keys.toList()
    fun customApps(group: String) = appsIn(group).filter(::isCustom)

    /** The group's state on every network: one state if all networks agree, else mixed. */
    fun groupState(group: String): Tri {
        // For example, ALLOWED on Wi-Fi and BLOCKED on mobile gives MIXED, and so does MIXED on
        // any single network.
        val states = Net.entries.map { groupState(group, it) }.toSet()
        return if (states.size == 1) states.first() else Tri.MIXED
    }

    /** How the group's apps stand on this network: all allowed, all blocked, or mixed.
     *  A group without apps shows its own rule. */
    fun groupState(group: String, net: Net): Tri {
        val members = appsIn(group)
        if (members.isEmpty()) {
            // A group with no rule for this net shows newAppAllowed, the same fallback allowed()
            // uses.
            return if (groups[group]?.get(net) ?: newAppAllowed) Tri.ALLOWED else Tri.BLOCKED
        }
        val on = members.count { allowed(it, net) }
        return when (on) {
            members.size -> Tri.ALLOWED
            0 -> Tri.BLOCKED
            else -> Tri.MIXED
        }
    }

    // --- power settings ---------------------------------------------------
    fun groupRoute(group: String): String = groups[group]?.route ?: ROUTE_VPN
    fun groupOnlyInUse(group: String): Boolean = groups[group]?.onlyInUse == true
    fun groupScreenOn(group: String): Boolean = groups[group]?.screenOn == true
    /**
     * The app's route wins, then the group's, then ROUTE_VPN.
     */
    fun routeOf(app: String): String = apps[app]?.policy?.route ?: groupRoute(groupOf(app))
    fun onlyInUse(app: String): Boolean =
        apps[app]?.policy?.onlyInUse ?: groupOnlyInUse(groupOf(app))

    /** Is this app on at sea - through its group, or by itself? */
    fun onAtSeaList(app: String): Boolean =
        app in atSeaApps || groupOf(app) in atSeaGroups

    /** Does the quiet time cover this app? */
    fun quietCovers(app: String): Boolean = quiet?.covers(app, groupOf(app)) == true

    /** Is a switched-on quiet or study time resting any sites? */
    val restsSites: Boolean
        get() = listOfNotNull(quiet, study).any { it.on && it.sites.isNotEmpty() }

    fun wifiRule(ssid: String?): WifiRule? =
        if (ssid.isNullOrEmpty()) null else wifiRules.firstOrNull { it.name == ssid }

    /** The book as it stands on this Wi-Fi network: the groups that rest
     *  there lose Wi-Fi, and so do their apps. */
    fun onWifi(ssid: String?): RuleBook {
        // A null or empty SSID, or a network without a rule, leaves the book unchanged.
        val rule = wifiRule(ssid) ?: return this
        if (rule.rest.isEmpty()) return this
        var groups = groups
        for (g in rule.rest) groups = groups + (g to (groups[g] ?: Policy()).with(Net.WIFI, false))
        // An app's own Wi-Fi permission would win over its group's (see allowed), so resting apps
        // need their own Wi-Fi permission set to false too.
        val apps = apps.mapValues { (_, rule2) ->
            if (rule2.group in rule.rest)
                rule2.copy(policy = rule2.policy.with(Net.WIFI, false))
            else rule2
        }
        return copy(groups = groups, apps = apps)
    }

    // --- pure edits (each returns a new RuleBook) ------------------------
    /** Set a group's rule on every network; overrideApps clears its apps' own rules. */
    fun setGroup(group: String, on: Boolean, overrideApps: Boolean): RuleBook {
        val nowPolicy = groups[group] ?: Policy()
        val groups2 = groups + (group to nowPolicy.withAll(on))
        // Without overrideApps, apps with their own permissions keep them and the group change
        // reaches only apps that inherit.
        val apps2 = if (!overrideApps) apps else apps.mapValues { (_, rule) ->
            if (rule.group != group) rule else rule.copy(policy = rule.policy.withAll(null))
        }
        return copy(groups = groups2, apps = apps2)
    }

    /** Set a group's rule on one network; overrideApps clears its apps' own rule there. */
    fun setGroupNet(group: String, net: Net, on: Boolean, overrideApps: Boolean): RuleBook {
        val nowPolicy = groups[group] ?: Policy()
        val groups2 = groups + (group to nowPolicy.with(net, on))
        val apps2 = if (!overrideApps) apps else apps.mapValues { (_, rule) ->
            if (rule.group != group) rule else rule.copy(policy = rule.policy.with(net, null))
        }
        return copy(groups = groups2, apps = apps2)
    }

    /** Set one network's rule for one app, creating its own rule if needed. */
    fun setAppNet(app: String, net: Net, on: Boolean): RuleBook {
        // An app seen for the first time is filed under "other".
        val rule = apps[app] ?: AppRule(group = OTHER)
        var pol = rule.policy
        // Make the app's current effective rule explicit on every network
        // before changing one.
        for (n in Net.entries) if (pol.get(n) == null) pol = pol.with(n, allowed(app, n))
        // Because every network was made explicit first, later changes to the group no longer
        // reach this app on any network. For an app without a rule, the frozen values come from
        // allowed() before the app has a rule, so every network gets newAppAllowed, whatever
        // "other" says.
        return copy(apps = apps + (app to rule.copy(policy = pol.with(net, on))))
    }

    /** Set one app's rules on every network at once. */
    fun setApp(app: String, on: Boolean): RuleBook = setApps(setOf(app), on)

    /** Set many apps at once. */
    fun setApps(ids: Collection<String>, on: Boolean): RuleBook {
        // Listing an id twice has no extra effect, since the result is a map. An empty collection
        // leaves the apps unchanged.
        val added = ids.associateWith { id ->
            val rule = apps[id] ?: AppRule(group = OTHER)
            rule.copy(policy = rule.policy.withAll(on))
        }
        return copy(apps = apps + added)
    }

    /** Allow an app everywhere, drop its while-I-use-it rule and keep it on at sea. */
    fun letWorkFully(app: String): RuleBook {
        val book = setApp(app, true)
        // setApp always leaves a rule for this app.
        val rule = book.apps[app] ?: AppRule(group = OTHER)
        // The value is false, not null. onlyInUse() falls back to the group only on null, so false
        // overrides a group's while-I-use-it default.
        return book.copy(
            apps = book.apps + (app to rule.copy(policy = rule.policy.copy(onlyInUse = false))),
            atSeaApps = (book.atSeaApps + app).distinct(),
        )
    }

    /** Put one app onto or take it off the list of apps kept on at sea. */
    fun setAtSeaApp(app: String, keepOn: Boolean): RuleBook = copy(
        atSeaApps = if (keepOn) (atSeaApps + app).distinct() else atSeaApps - app
    )

    /** Put one app on — or take it off — the priority list. */
    fun setPriority(app: String, on: Boolean): RuleBook =
        copy(priority = if (on) priority + app else priority - app)

    // --- By family (an optional pack, off until you turn it on) ------------
    /** Turn family switches on and off; all switches off = the pack is off. */
    fun setFamily(f: Family): RuleBook = copy(family = f.takeIf { it.any })

    /**
     * The length limits are checked before trimming, so surrounding spaces count toward the 30 and
     * 140 limits. Any failure throws IllegalArgumentException.
     */
    private fun checked(q: Quiet): Quiet {
        require(q.windows.size <= 6) { "No more than 6 quiet times." }
        for (w in q.windows) {
            require(w.valid)
                { "A quiet time needs a start and an end that differ, and at least one day." }
        }
        for (g in q.groups) {
            require(g in GROUPS && g != "system") { "Quiet hours cannot include that group." }
        }
        require(q.limitMin in 0..1440) { "The daily limit must be between 0 and 1440 minutes." }
        require(q.name.length <= 30) { "The name can have 30 letters at most." }
        require(q.why.length <= 140) { "The reason can have 140 letters at most." }
        require(q.sites.size + q.sitesKeep.size <= 300) { "No more than 300 sites." }
        for (s in q.sitesKeep)
            require(Sites.valid(s)) { "A site that stays on must be a site name like example.com." }
        return q.copy(name = q.name.trim(), why = q.why.trim())
    }

    /** Study time: stored as the page sets it, without a daily limit. */
    fun setStudy(q: Quiet): RuleBook = copy(study = checked(q.copy(limitMin = 0)))

    /** Set or remove one app's own cap. null removes it. */
    fun setAppCap(app: String, cap: Cap?): RuleBook = setCap(appCapKey(app), cap)

    /** Set or remove one group's cap. null removes it. */
    fun setGroupCap(group: String, cap: Cap?): RuleBook = setCap(groupCapKey(group), cap)

    private fun setCap(key: String, cap: Cap?): RuleBook {
        // A null cap only removes the entry and skips the range check. The range 1..1_000_000 is
        // inclusive.
        if (cap != null) require(cap.mb in 1..1_000_000) { "A cap must be between 1 MB and 1,000,000 MB." }
        return copy(caps = if (cap == null) caps - key else caps + (key to cap))
    }

    /** Write one Wi-Fi rule — a network of its own name; the 21st is refused, not bumped. */
    fun setWifiRule(rule: WifiRule): RuleBook {
        // The name is cut to 32 characters before the blank check and the same-name match, so two
        // long names that share their first 32 characters count as one network.
        val name = rule.name.take(32)
        require(name.isNotBlank()) { "A Wi-Fi network needs its name." }
        require(rule.rest.all { it in GROUPS && it != "system" })
            { "The System group cannot rest." }
        // An existing rule of the same name is dropped first, so editing it does not count against
        // the limit. With 20 rules, editing one leaves 19 and is accepted, while a new 21st name
        // leaves 20 and is refused. The edited rule moves to the end.
        val rest = wifiRules.filterNot { it.name ==  name } // editing IS replacing
        require(rest.size < MAX_WIFI_RULES) { "Up to $MAX_WIFI_RULES Wi-Fi networks can have rules of their own." }
        return copy(wifiRules = rest + rule.copy(name = name))
    }

    /** Forget one Wi-Fi rule — the network follows your ordinary rules again. */
    fun removeWifiRule(name: String): RuleBook =
        copy(wifiRules = wifiRules.filterNot { it.name == name })

    /**
     * This goes through checked(), so a bad quiet time throws IllegalArgumentException and the
     * book is not changed.
     */
    fun setQuiet(q: Quiet): RuleBook = copy(quiet = checked(q))

    /** Move an app into another group. */
    fun moveApp(app: String, group: String): RuleBook {
        require(group in GROUPS) { "unknown group $group" }
        val rule = apps[app] ?: AppRule(group = group)
        return copy(apps = apps + (app to rule.copy(group = group)))
    }

    /** Set or clear one app's route override: VPN, direct, or inherit the
        group (null). */
    fun setAppRoute(app: String, route: String?): RuleBook {
        require(route == null || route == ROUTE_VPN || route == ROUTE_DIRECT)
            { "unknown route $route" }
        val rule = apps[app] ?: AppRule(group = OTHER)
        return copy(apps = apps + (app to rule.copy(
            policy = rule.policy.copy(route = route))))
    }

    /** Set or clear one app's while-I-use-it rule; off clears it. */
    fun setAppOnlyInUse(app: String, on: Boolean): RuleBook {
        val rule = apps[app] ?: AppRule(group = OTHER)
        return copy(apps = apps + (app to rule.copy(
            policy = rule.policy.copy(onlyInUse = if (on) true else null))))
    }

    /** Clear an app's own permissions, so its group's rules apply again. */
    fun clearApp(app: String): RuleBook {
        val rule = apps[app] ?: return this
        return copy(apps = apps + (app to rule.copy(policy = rule.policy.withAll(null))))
    }

    /** Forget an app everywhere: its rule, at-sea entry, priority, cap and
        quiet and study lists. */
    fun removeApp(app: String): RuleBook {
        // Only the app's own entries are removed; group caps and group lists stay as they are.
        val stripped = quiet?.let { q ->
            if (app in q.apps || app in q.keep)
                q.copy(apps = q.apps - app, keep = q.keep - app)
            else q
        }
        val strippedStudy = study?.let { s ->
            if (app in s.apps || app in s.keep)
                s.copy(apps = s.apps - app, keep = s.keep - app)
            else s
        }
        return copy(
            apps = apps - app,
            atSeaApps = (atSeaApps - app),
            priority = priority - app,
            caps = caps - appCapKey(app),
            quiet = stripped,
            study = strippedStudy,
        )
    }

    /** Set a group's route. */
    fun setGroupRoute(group: String, route: String): RuleBook {
        require(route == ROUTE_VPN || route == ROUTE_DIRECT) { "unknown route $route" }
        val pol = groups[group] ?: Policy()
        return copy(groups = groups + (group to pol.copy(route = route)))
    }

    /** Set or clear a group's while-I-use-it default; off clears it.
        The System group cannot rest: turning it on there changes nothing. */
    fun setGroupOnlyInUse(group: String, on: Boolean): RuleBook {
        // Turning it off is still allowed for "system"; only turning it on is ignored.
        if (group == "system" && on) return this
        val pol = groups[group] ?: Policy()
        return copy(groups = groups + (group to pol.copy(onlyInUse = if (on) true else null)))
    }

    /** Set or clear a group's held-on with the screen off; off clears it.
        The System group cannot be held. */
    fun setGroupScreenOn(group: String, on: Boolean): RuleBook {
        // This throws for "system" even when switching off.
        require(group in GROUPS && group != "system")
            { "That group cannot be held while the screen is off." }
        val pol = groups[group] ?: Policy()
        return copy(groups = groups + (group to pol.copy(screenOn = if (on) true else null)))
    }

    /** Add a group to or remove it from the list of groups kept on at sea. */
    fun setAtSeaGroup(group: String, keepOn: Boolean): RuleBook = copy(
        atSeaGroups = if (keepOn) (atSeaGroups + group).distinct() else atSeaGroups - group
    )

    /** The book without quiet time, study time and family pack. */
    fun withoutFamilyPack(): RuleBook =
        if (quiet == null && study == null && family == null) this
        else copy(quiet = null, study = null, family = null)

    fun toJson(): String {
        val g = JSONObject()
        // Every known group is written, with a default Policy when it has none. Group keys outside
        // GROUPS are not written.
        for (g0 in GROUPS) {
            val pol = groups[g0] ?: Policy()
            g.put(g0, pol.writeTo(JSONObject()))
        }
        val a = JSONObject()
        // The sorted order makes the same book always produce the same text.
        for ((pkg, rule) in apps.toSortedMap()) {
            val pol = rule.policy
            val obj = JSONObject().put("group", rule.group)
            a.put(pkg, pol.writeTo(obj))
        }
        val root = JSONObject()
            .put("version", VERSION)
            .put("groups", g)
            .put("apps", a)
            .put("newAppAllowed", newAppAllowed)
            .put("atSea", JSONObject()
                .put("allowGroups", JSONArray(atSeaGroups))
                .put("allowApps", JSONArray(atSeaApps)))
        if (priority.isNotEmpty()) root.put("priority", JSONArray(priority.toList()))
        if (caps.isNotEmpty()) {
            val c = JSONObject()
            for ((key, cap) in caps.toSortedMap())
                c.put(key, JSONObject()
                    .put("mb", cap.mb)
                    .put("period", if (cap.monthly) "month" else "day"))
            root.put("caps", c)
        }
        quiet?.let { root.put("quiet", it.toJson()) }
        study?.let { root.put("study", it.toJson()) }
        family?.let { root.put("family", JSONObject()
            .put("adult", it.adult)
            .put("gambling", it.gambling)
            .put("safeSearch", it.safeSearch)) }
        if (wifiRules.isNotEmpty())
            root.put("wifiRules", JSONArray(wifiRules.map { it.toJson() }))
        return root.toString()
    }

    companion object {
        /**
         * parse accepts only this exact version.
         */
        const val VERSION = 1
        const val OTHER = "other"
        const val ROUTE_VPN = "vpn"
        const val ROUTE_DIRECT = "direct"

        /** The two kinds of cap share one map, told apart by prefix. */
        fun appCapKey(app: String) = "app:$app"
        /**
         * The prefixes keep an app and a group with the same name apart, so an app "games" uses
         * "app:games" and the group uses "group:games".
         */
        fun groupCapKey(group: String) = "group:$group"

        const val SYSTEM_SERVICES = "android.system"

        /** Groups added to the list later; older rules files get them from "other". */
        val NEW_GROUPS = listOf("shopping", "video", "work", "travel", "browsers")

        /**
         * This order is the order in which toJson writes the groups.
         */
        val GROUPS = listOf(
            "system", "social", "banking", "trading", "shopping",
            "video", "work", "travel", "browsers", "games", "other",
        )

        /** Reads a rules file; throws IllegalArgumentException when it cannot be used. */
        fun parse(text: String): RuleBook {
            // Any JSON failure becomes IllegalArgumentException, the one failure type this method
            // throws for an unreadable file.
            val json = try { JSONObject(text) } catch (e: Exception) {
                throw IllegalArgumentException("The rules file cannot be read.")
            }
            // A missing version reads as -1 and is rejected like any other mismatch.
            val version = json.optInt("version", -1)
            require(version == VERSION) { "Rule format version $version is not supported by this build." }

            val groups = mutableMapOf<String, Policy>()
            json.optJSONObject("groups")?.let { g ->
                for (k in g.keys()) {
                    // One unknown group makes the whole file unusable rather than being skipped.
                    require(k in GROUPS) { "Unknown group \"$k\" in the rules file." }
                    groups[k] = Policy.read(requireNotNull(g.optJSONObject(k)) {
                        "Group \"$k\" in the rules file is not an object." })
                }
            }
            val apps = mutableMapOf<String, AppRule>()
            json.optJSONObject("apps")?.let { a ->
                for (k in a.keys()) {
                    val obj = requireNotNull(a.optJSONObject(k)) {
                        "App \"$k\" in the rules file is not an object." }
                    // An app without a group is read into "other".
                    val group = obj.optString("group", OTHER)
                    require(group in GROUPS) { "App \"$k\" is in unknown group \"$group\"." }
                    apps[k] = AppRule(group, Policy.read(obj))
                }
            }
            val atSea = json.optJSONObject("atSea")

            // Groups that the file predates take over the rules of "other".
            val grown = NEW_GROUPS.filter { it !in groups && (OTHER in groups) }
            (groups[OTHER])?.let { o -> for (g in grown) groups[g] = o }

            val book = RuleBook(
                groups = groups, apps = apps,
                newAppAllowed = json.optBoolean("newAppAllowed", false),
                atSeaGroups = parseGrown(strings(atSea?.optJSONArray("allowGroups")), grown),
                atSeaApps = strings(atSea?.optJSONArray("allowApps")),
                priority = strings(json.optJSONArray("priority")).toSet(),
                caps = json.optJSONObject("caps")?.let { c ->
                    c.keys().asSequence().associateWith { k ->
                        val o = requireNotNull(c.optJSONObject(k)) {
                            "Cap \"$k\" in the rules file is not an object." }
                        val mb = try { o.getInt("mb") } catch (e: JSONException) {
                            throw IllegalArgumentException("Cap \"$k\" needs a number of MB.")
                        }
                        Cap(mb, o.optString("period") == "month")
                    }
                } ?: emptyMap(),
                quiet = json.optJSONObject("quiet")?.let { parseGrownQuiet(Quiet.read(it), grown) },
                study = json.optJSONObject("study")?.let { parseGrownQuiet(Quiet.read(it), grown) },
                family = json.optJSONObject("family")?.let {
                    // A family entry with every switch off reads as null, the same as setFamily
                    // stores it.
                    Family(it.optBoolean("adult"), it.optBoolean("gambling"),
                           it.optBoolean("safeSearch"))
                }?.takeIf { it.any },
                wifiRules = json.optJSONArray("wifiRules")?.let { arr ->
                    (0 until arr.length()).mapNotNull { i ->
                        arr.optJSONObject(i)?.let(WifiRule::read)
                    }
                }?.distinctBy { it.name }?.take(MAX_WIFI_RULES) ?: emptyList(),
            )
            return book
        }
        private const val MAX_WIFI_RULES = 20
        private fun strings(arr: JSONArray?): List<String> =
            if (arr == null) emptyList() else (0 until arr.length()).map { arr.getString(it) }

        // A list holding "other" also gets the groups grown out of it.
        private fun parseGrown(list: List<String>, grown: List<String>): List<String> =
            if (OTHER in list) (list + grown).distinct() else list

        private fun parseGrownQuiet(q: Quiet, grown: List<String>): Quiet =
            if (OTHER !in q.groups) q else q.copy(groups = q.groups + grown)
    }
}
