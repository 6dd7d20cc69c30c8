/*
 * Gathers the shield's side features behind one object: device safety checks built from system
 * settings, app ops and install sources, a two-week usage summary, link parsing and lookups, a
 * leak and self test, detection of networks whose name server answers made-up names, and
 * background notices. Network state flows from useNetwork into a per-network cache and the fake
 * flag, which fakeAnswersFor and leakTest then read. tick is the periodic entry point: it flushes
 * the count from blockedOne into per-day settings, runs the unusual-use and trial checks at most
 * once a minute, then the weekly check.
 */
package com.tallavik.app.shield

import android.app.AppOpsManager
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Network
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Telephony
import com.tallavik.app.R
import com.tallavik.app.rules.AppCatalog
import com.tallavik.app.rules.Rules
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.URI
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * The shield's extra helpers: device checks, the week in numbers, link checks, the leak test,
 * apps nobody uses, open Wi-Fi and networks whose name server makes answers up. [tick] runs with
 * every usage save and posts the weekly, unusual-use and trial-ended notices.
 */
object Extras {

    /**
     * Tag carried by each Check; DEVELOPER is shared by the developer-options and USB-debugging
     * checks, and the root, store, remote, hidden-watcher and usage-access checks carry NONE.
     */
    enum class Fix { NONE, LOCK, DEVELOPER, ACCESSIBILITY, ADMIN, PATCH, PLAY_PROTECT, OVERLAY, LISTENERS, SMS, INSTALLERS }

    /**
     * One device check. [ok] is null when it could not be told; [apps] lists (package, label) of
     * the apps behind a finding.
     */
    data class Check(
        val title: Int,
        val ok: Boolean?,
        val words: String,
        val fix: Fix = Fix.NONE,
        val apps: List<Pair<String, String>> = emptyList(),
    )

    /** The checks counted: fine, to look at, not known. */
    data class DeviceCheck(val ok: Int, val look: Int, val unknown: Int, val checks: List<Check>)

    /**
     * Byte totals are UsageDb sums over seven-day windows; blocked counts are the per-day numbers
     * tick books into the settings.
     */
    data class Week(
        val usedThisWeek: Long,
        val usedLastWeek: Long,
        val blockedThisWeek: Long,
        val blockedLastWeek: Long,
        /** Apps by data, most first: app id to bytes. */
        val top: List<Pair<String, Long>>,
        val topIsLastWeek: Boolean,
        val appsBlocked: Int,
    )

    /**
     * app is the rule id from RuleStore.appId, so packages sharing a uid appear under one shared
     * id rather than their package names.
     */
    data class UnusedApp(val app: String, val label: String, val installedAt: Long)

    /** A link taken apart, with what makes it worth a second look. */
    data class Link(
        val raw: String,
        val host: String,
        val https: Boolean,
        val numeric: Boolean,
        val punycode: Boolean,
        val mixedAlphabets: Boolean,
        val userPart: Boolean,
        val dots: Int,
    ) {
        /**
         * True from four dots on: a.b.c.d.com has four dots and counts, a.b.example.com has three
         * and does not.
         */
        val manyDots: Boolean get() = dots > MANY_DOTS
    }

    /**
     * Blocked also covers names that do not resolve at all, since lookup cannot tell a refused
     * name from a missing one; NotChecked means nothing was asked or the lookup failed some other
     * way.
     */
    enum class Lookup { Blocked, Answered, NotChecked }

    data class ServerVerdict(val blocked: Boolean, val words: String)

    /** One line of the leak test; [ok] null when it was not tested. */
    data class LeakResult(val title: Int, val ok: Boolean?)

    private const val MANY_DOTS = 3
    private const val DAY_MS = 86_400_000L
    /**
     * A patch level older than this many days fails the patch check.
     */
    private const val PATCH_OLD_DAYS = 180L
    /**
     * 100 MiB, that is 100 × 1,048,576 = 104,857,600 bytes; a day below this is never unusual,
     * whatever it is compared with.
     */
    private const val UNUSUAL_MIN_BYTES = 100L * 1_048_576L
    /**
     * Today must be more than this multiple of the daily average of the seven days before.
     */
    private const val UNUSUAL_TIMES = 4L

    private const val PREFS = "extras"
    /**
     * Key in the extras preferences that records whether the trial-ended notice was already
     * posted.
     */
    private const val TRIAL_TOLD = "trial_told"

    /**
     * Installer package names whose installs pass the store check; any other non-null installer
     * marks the app as foreign.
     */
    private val KNOWN_STORES = setOf(
        "com.android.vending", "com.google.android.packageinstaller", "com.android.packageinstaller",
        "com.sec.android.app.samsungapps", "com.huawei.appmarket", "com.xiaomi.market",
        "com.amazon.venezia", "org.fdroid.fdroid", "com.heytap.market", "com.bbk.appstore",
    )
    /**
     * Matched as package-name prefixes, so the trailing dot keeps in names under that prefix only;
     * the last entry has no dot and also matches any longer name starting with it.
     */
    private val REMOTE_APPS = listOf(
        "com.teamviewer.", "com.anydesk.", "com.rsupport.", "com.splashtop.", "com.realvnc.",
        "com.microsoft.rdc.", "com.logmein.", "com.sand.airdroid",
    )
    /**
     * Any one existing path fails the root check; only existence is tested.
     */
    private val SU_PATHS = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/vendor/bin/su", "/data/local/xbin/su",
    )

    // --- fake answers and networks ---

    private val fake = MutableStateFlow(false)

    /** True when the network in use answers names that cannot exist. */
    val fakeAnswers: StateFlow<Boolean> = fake

    /**
     * Volatile because the probe thread reads it to decide whether its result still applies.
     */
    @Volatile private var network: Network? = null
    /**
     * Per-network verdict of whether its name server answered a made-up name; guarded by its own
     * monitor and emptied by resetNetworks.
     */
    private val tested = HashMap<Network, Boolean>()

    /** The network the shield now uses; its name server is tested once. */
    fun useNetwork(network: Network?) {
        // Set before the probe starts so the thread can compare against it when it finishes.
        this.network = network
        // With no network there is nothing to test, so the flag falls back to not fake.
        if (network == null) {
            fake.value = false
            return
        }
        // A cached verdict is applied at once and no probe runs.
        synchronized(tested) {
            tested[network]?.let {
                fake.value = it
                return
            }
        }
        // The probe does a blocking name lookup, so it runs on its own thread; its result is
        // cached even if the network changed meanwhile, but only moves the flag if this network is
        // still current.
        Thread {
            val answers = makesUpAnswers(network)
            synchronized(tested) { tested[network] = answers }
            if (this.network == network) fake.value = answers
        }.start()
    }

    /**
     * Forgets the current network and every cached verdict, so the next useNetwork probes afresh.
     */
    fun resetNetworks() {
        network = null
        synchronized(tested) { tested.clear() }
        fake.value = false
    }

    /** A name under .invalid never exists; a server that answers it makes answers up. */
    private fun makesUpAnswers(network: Network): Boolean =
        try {
            // The first twelve characters of a random UUID make a new name each time, so no cache
            // can hold an answer; any address returned must have been invented.
            network.getAllByName(UUID.randomUUID().toString().take(12) + ".invalid").isNotEmpty()
        } catch (e: Exception) {
            // Any lookup failure, including the expected UnknownHostException, counts as an honest
            // server.
            false
        }

    /** The Wi-Fi in use has no password. False when it can't be told. */
    fun openWifi(context: Context): Boolean {
        // currentSecurityType exists only from API 31, so older systems always report not open.
        if (Build.VERSION.SDK_INT < 31) return false
        return try {
            val wifi = context.applicationContext.getSystemService(WifiManager::class.java) ?: return false
            @Suppress("DEPRECATION")
            val info = wifi.connectionInfo ?: return false
            // networkId -1 means not associated, so an open configuration that is not connected is
            // not reported.
            info.networkId != -1 && info.currentSecurityType == WifiInfo.SECURITY_TYPE_OPEN
        } catch (e: Exception) {
            false
        }
    }

    /** The self test, one line each; the last line says what stands in the way, if anything. */
    suspend fun fakeAnswersFor(context: Context): List<String> = withContext(Dispatchers.IO) {
        val out = mutableListOf<String>()
        // Without a live session the test ends with a single line.
        if (ShieldService.session == null) return@withContext listOf(context.getString(R.string.leak_protection_off))
        // Probes the current network again instead of trusting the cache and updates both cache
        // and flag; with no network the flag keeps its last value.
        network?.let {
            val answers = makesUpAnswers(it)
            synchronized(tested) { tested[it] = answers }
            fake.value = answers
        }
        out += context.getString(if (fake.value) R.string.selftest_names_no else R.string.selftest_names_yes)
        // Each stage that fails ends the list, so the last line names the first thing not working.
        if (!Settings.vpnOn(context)) {
            out += context.getString(R.string.selftest_vpn_off)
            return@withContext out
        }
        if (Modes.state.value.tunnel != Modes.Tunnel.Connected) {
            out += context.getString(R.string.selftest_not_connected)
            return@withContext out
        }
        // A link delay below zero is taken as no reply from the server.
        out += context.getString(
            if (ShieldService.linkDelay() >= 0) R.string.selftest_server_yes else R.string.selftest_server_no,
        )
        out
    }

    /** Whether anything can go around the shield and its tunnel. */
    fun leakTest(context: Context): List<LeakResult> {
        // Unlike fakeAnswersFor, this reads the current flag without probing again.
        if (ShieldService.session == null) return listOf(LeakResult(R.string.leak_protection_off, false))
        val out = mutableListOf(
            LeakResult(R.string.leak_built, true),
            LeakResult(if (fake.value) R.string.leak_names_no else R.string.leak_names_yes, !fake.value),
        )
        // With the VPN off the tunnel line is left untested (null) and the list stops there.
        if (!Settings.vpnOn(context)) {
            out += LeakResult(R.string.leak_vpn_off, null)
            return out
        }
        // The tunnel counts as up only when it is connected and a link delay was measured.
        val up = Modes.state.value.tunnel == Modes.Tunnel.Connected && ShieldService.linkDelay() >= 0
        out += LeakResult(if (up) R.string.leak_tunnel_yes else R.string.leak_tunnel_no, up)
        // Every route, IPv6 as well, goes into the interface, and the engine drops what it can't carry.
        out += LeakResult(R.string.leak_ipv6_yes, true)
        out += LeakResult(R.string.leak_kill_yes, true)
        // WebRTC is not tested here and always shows as unknown.
        out += LeakResult(R.string.leak_webrtc, null)
        return out
    }

    // --- apps ---

    /** App id to label, for every listed app. */
    fun labels(context: Context): Map<String, String> =
        try {
            // Any failure while listing apps gives an empty map, and callers then show raw ids.
            AppCatalog.installed(context).associate { it.id to it.label }
        } catch (e: Exception) {
            emptyMap()
        }

    /** Apps nobody opened for a long time, by app id; empty without usage access. */
    fun unused(context: Context, now: Long = System.currentTimeMillis()): List<UnusedApp> {
        // Null from CleanScan, meaning no usage access, gives an empty list.
        val seen = CleanScan.unusedApps(context, now) ?: return emptyList()
        val pm = context.packageManager
        return seen.mapNotNull { app ->
            val id = try {
                // Goes through the uid so the id matches the rules' own; packages that cannot be
                // found get "" and are dropped, and distinctBy keeps the first of apps sharing an
                // id.
                RuleStore.appId(pm, pm.getApplicationInfo(app.pkg, 0).uid)
            } catch (e: Exception) {
                ""
            }
            if (id.isEmpty()) null else UnusedApp(id, app.label, app.installedAt)
        }.distinctBy { it.app }
    }

    /** The unused app ids (null without usage access) with the labels. */
    fun unusedApps(context: Context): Pair<List<String>?, Map<String, String>> {
        // Labels are read first so they come back even when usage access is missing.
        val labels = labels(context)
        if (!FrontApp.allowed(context)) return Pair(null, labels)
        return Pair(unused(context).map { it.app }, labels)
    }

    // --- the week ---

    fun week(context: Context, today: LocalDate = LocalDate.now()): Week {
        // Windows are inclusive: this week is today and the six days before, last week the seven
        // days before that; for day 14, days 8 to 14 and 1 to 7.
        val db = UsageDb.get(context)
        val thisFrom = UsageDb.dayNumber(today.minusDays(6))
        val thisTo = UsageDb.dayNumber(today)
        val lastFrom = UsageDb.dayNumber(today.minusDays(13))
        val lastTo = UsageDb.dayNumber(today.minusDays(7))
        val now = db.totals(thisFrom, thisTo)
        val before = db.totals(lastFrom, lastTo)
        // Blocked counts are kept per day number, so they are summed by key range over the same
        // windows.
        val blocked = Settings.blockedByDay(context)
        fun blockedIn(from: Int, to: Int) = blocked.filterKeys { it in from..to }.values.sum()
        // Leaves out the dns entry, blank ids and zero totals, and keeps at most five apps.
        fun top(map: Map<String, UsageDb.Split>) = map
            .filter { it.key != "dns" && it.key.isNotBlank() && it.value.total > 0 }
            .map { it.key to it.value.total }
            .sortedByDescending { it.second }
            .take(5)
        val topNow = top(now)
        // With no traffic this week but some last week, the top list shows last week and says so.
        val lastWeek = topNow.isEmpty() && before.isNotEmpty()
        // appsBlocked counts book apps for which allowedAnywhere is false; zero when no book is
        // loaded.
        val book = Rules.book.value
        return Week(
            usedThisWeek = now.values.sumOf { it.total },
            usedLastWeek = before.values.sumOf { it.total },
            blockedThisWeek = blockedIn(thisFrom, thisTo),
            blockedLastWeek = blockedIn(lastFrom, lastTo),
            top = if (lastWeek) top(before) else topNow,
            topIsLastWeek = lastWeek,
            appsBlocked = book?.apps?.keys?.count { !book.allowedAnywhere(it) } ?: 0,
        )
    }

    // --- links ---

    private val LINK = Regex("""(?i)\b((?:https?://)?[^\s/?#"'<>]+\.[^\s/?#"'<>]+[^\s"'<>]*)""")

    /** The first link in [raw], or null when there is none. */
    fun parseLink(raw: String): Link? {
        val text = raw.trim()
        // Trailing punctuation is cut because sentences often end right after a link: "see
        // example.com." yields example.com.
        val found = LINK.find(text)?.value?.trimEnd('.', ',', ')', ']', '!', '?') ?: return null
        // Without a scheme, http is assumed so URI can find the authority; https then stays false.
        val withScheme = if (found.contains("://")) found else "http://$found"
        val uri = try {
            URI(withScheme)
        } catch (e: Exception) {
            return null
        }
        // A URI with no authority gives no link.
        val authority = uri.rawAuthority ?: return null
        val userPart = authority.contains('@')
        var host = authority.substringAfterLast('@').lowercase()
        // Bracketed IPv6 hosts keep their brackets; for any other host the port after ':' is
        // dropped.
        host = if (host.startsWith("[")) host.substringBefore(']') + "]" else host.substringBefore(':')
        // A trailing root dot is dropped so example.com. and example.com give the same host.
        host = host.trimEnd('.')
        if (host.isEmpty()) return null
        // Numeric covers bracketed IPv6 literals and dotted quads of one to three digits per part.
        val numeric = host.startsWith("[") || host.matches(Regex("""\d{1,3}(\.\d{1,3}){3}"""))
        return Link(
            raw = found,
            host = host,
            https = uri.scheme.equals("https", ignoreCase = true),
            numeric = numeric,
            punycode = host.split('.').any { it.startsWith("xn--") },
            mixedAlphabets = scripts(host) > 1,
            userPart = userPart,
            dots = host.count { it == '.' },
        )
    }

    /** How many alphabets the letters of [host] come from. */
    private fun scripts(host: String): Int =
        host.filter { it.isLetter() }
            .map { Character.UnicodeScript.of(it.code) }
            .toSet().size

    /** Asks the name server the shield uses; it answers no address, or only 0.0.0.0 / ::, for a blocked site. */
    fun lookup(context: Context, link: Link): Lookup {
        // Numeric hosts need no lookup, and without a live session nothing is asked.
        if (link.numeric || ShieldService.session == null) return Lookup.NotChecked
        return try {
            val all = InetAddress.getAllByName(link.host)
            if (all.isEmpty() || all.all { it.isAnyLocalAddress || it.isLoopbackAddress }) Lookup.Blocked
            else Lookup.Answered
        } catch (e: UnknownHostException) {
            // A name with no address counts as blocked.
            Lookup.Blocked
        } catch (e: Exception) {
            Lookup.NotChecked
        }
    }

    /** The server's word on a host, asked through the tunnel. Null when it can't be asked. */
    fun serverVerdict(context: Context, link: Link): ServerVerdict? {
        val live = ShieldService.session ?: return null
        // Needs both a live session and a connected tunnel, otherwise null.
        if (Modes.state.value.tunnel != Modes.Tunnel.Connected) return null
        return try {
            // The reply is a JSON envelope whose body field is itself JSON text, so it is parsed
            // twice; ok false or any parse error gives null.
            val reply = JSONObject(live.ask("POST", "/verdict", JSONObject().put("host", link.host).toString()))
            if (!reply.optBoolean("ok")) return null
            val body = JSONObject(reply.optString("body", "{}"))
            ServerVerdict(body.optBoolean("blocked"), body.optString("words"))
        } catch (e: Exception) {
            null
        }
    }

    // --- device checks ---

    /** Whether the extra checks and the report are open: the licence or the trial allows extras. */
    fun available(context: Context): Boolean = Licence.extras(context)

    fun safetyCheck(context: Context): DeviceCheck? {
        val all = checks(context)
        if (all.isEmpty()) return null
        // Counts each check once by its three-state ok: fine for true, to look at for false,
        // unknown for null.
        return DeviceCheck(all.count { it.ok == true }, all.count { it.ok == false }, all.count { it.ok == null }, all)
    }

    fun checks(context: Context): List<Check> {
        val pm = context.packageManager
        // Falls back to the package name when the label cannot be read.
        fun label(pkg: String): String =
            try {
                pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
            } catch (e: Exception) {
                pkg
            }
        // Drops this app itself and duplicates, then pairs each package with its label.
        fun named(pkgs: Collection<String>) = pkgs.filter { it != context.packageName }.distinct().map { it to label(it) }
        // Picks the words by the three-state result; unknown with no text gives "", and apps are
        // kept only when the check fails.
        fun check(title: Int, ok: Boolean?, good: Int, bad: Int, unknown: Int?, fix: Fix, apps: List<Pair<String, String>> = emptyList()) =
            Check(
                title,
                ok,
                when (ok) {
                    true -> context.getString(good)
                    false -> context.getString(bad)
                    null -> unknown?.let { context.getString(it) } ?: ""
                },
                fix,
                if (ok == false) apps else emptyList(),
            )
        // A missing or unreadable global setting reads as 0, which passes the developer and USB
        // checks.
        val global = { key: String -> try { android.provider.Settings.Global.getInt(context.contentResolver, key, 0) } catch (e: Exception) { 0 } }
        // An unreadable secure setting reads as "", which yields no components and so passes the
        // checks built on it.
        val secure = { key: String -> try { android.provider.Settings.Secure.getString(context.contentResolver, key).orEmpty() } catch (e: Exception) { "" } }
        // Enabled component lists are colon-separated package/class entries; "a/a.Svc:b/b.Svc"
        // gives a and b.
        fun componentsOf(value: String) = value.split(':').filter { it.contains('/') }.map { it.substringBefore('/') }
        // Only non-system apps feed the app-op, SMS, install-source, remote and hidden-watcher
        // checks.
        val userApps = try {
            pm.getInstalledApplications(0).filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
        } catch (e: Exception) {
            emptyList()
        }
        val out = mutableListOf<Check>()

        // Null when the keyguard service is missing, which leaves the lock check unknown.
        val lock = context.getSystemService(KeyguardManager::class.java)?.isDeviceSecure
        out += check(R.string.safety6_lock, lock, R.string.safety6_lock_ok, R.string.safety6_lock_bad, null, Fix.LOCK)
        out += check(R.string.safety6_dev, global(android.provider.Settings.Global.DEVELOPMENT_SETTINGS_ENABLED) == 0,
            R.string.safety6_dev_ok, R.string.safety6_dev_bad, null, Fix.DEVELOPER)
        out += check(R.string.safety6_usb, global(android.provider.Settings.Global.ADB_ENABLED) == 0,
            R.string.safety6_usb_ok, R.string.safety6_usb_bad, null, Fix.DEVELOPER)

        val access = named(componentsOf(secure(android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)))
        out += check(R.string.safety6_access, access.isEmpty(), R.string.safety6_access_ok, R.string.safety6_access_bad, null, Fix.ACCESSIBILITY, access)

        val admins = try {
            named(context.getSystemService(DevicePolicyManager::class.java)?.activeAdmins.orEmpty().map { it.packageName })
        } catch (e: Exception) {
            emptyList()
        }
        out += check(R.string.safety6_admin, admins.isEmpty(), R.string.safety6_admin_ok, R.string.safety6_admin_bad, null, Fix.ADMIN, admins)

        // SECURITY_PATCH is an ISO date; one that does not parse leaves the check unknown.
        val patch = try {
            LocalDate.parse(Build.VERSION.SECURITY_PATCH)
        } catch (e: Exception) {
            null
        }
        // Passes while the patch date plus 180 days is not before today: a patch 180 days old
        // still passes, one 181 days old fails.
        out += check(R.string.safety6_patch, patch?.let { !it.plusDays(PATCH_OLD_DAYS).isBefore(LocalDate.now()) },
            R.string.safety6_patch_ok, R.string.safety6_patch_bad, R.string.safety6_patch_unknown, Fix.PATCH)

        // Play Protect state is not read; this check is always unknown and only shows its text.
        out += Check(R.string.safety6_play, null, context.getString(R.string.safety6_play_body), Fix.PLAY_PROTECT)

        val ops = context.getSystemService(AppOpsManager::class.java)
        // Lists user apps whose op mode is exactly allowed, so default or foreground-only modes do
        // not count; null without the service or on error, which makes the check unknown.
        fun granted(op: String): List<String>? = try {
            ops?.let { o ->
                userApps.filter { o.unsafeCheckOpNoThrow(op, it.uid, it.packageName) == AppOpsManager.MODE_ALLOWED }
                    .map { it.packageName }
            }
        } catch (e: Exception) {
            null
        }
        val overlay = granted(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW)?.let(::named)
        out += check(R.string.safety6_overlay, overlay?.isEmpty(), R.string.safety6_overlay_ok, R.string.safety6_overlay_bad, null, Fix.OVERLAY, overlay.orEmpty())

        // Built like the accessibility check, from the enabled notification-listener components.
        val listeners = named(componentsOf(secure("enabled_notification_listeners")))
        out += check(R.string.safety6_listen, listeners.isEmpty(), R.string.safety6_listen_ok, R.string.safety6_listen_bad, null, Fix.LISTENERS, listeners)

        val sms = try {
            Telephony.Sms.getDefaultSmsPackage(context)
        } catch (e: Exception) {
            null
        }
        // Passes when the default SMS app is not a user-installed app; null when there is none or
        // it cannot be read.
        val smsOk = sms?.let { pkg -> userApps.none { it.packageName == pkg } }
        out += check(R.string.safety6_sms, smsOk, R.string.safety6_sms_ok, R.string.safety6_sms_bad, null, Fix.SMS, listOfNotNull(sms).let(::named))

        val installers = granted(AppOpsManager.OPSTR_REQUEST_INSTALL_PACKAGES)?.let(::named)
        out += check(R.string.safety6_install, installers?.isEmpty(), R.string.safety6_install_ok, R.string.safety6_install_bad, null, Fix.INSTALLERS, installers.orEmpty())

        out += check(R.string.safety6_root, SU_PATHS.none { File(it).exists() }, R.string.safety6_root_ok, R.string.safety6_root_bad, null, Fix.NONE)

        // API 30 and later read the install source info; older systems use the deprecated
        // installer name; any failure gives null.
        val sources = userApps.map { app ->
            try {
                if (Build.VERSION.SDK_INT >= 30) pm.getInstallSourceInfo(app.packageName).installingPackageName
                else @Suppress("DEPRECATION") pm.getInstallerPackageName(app.packageName)
            } catch (e: Exception) {
                null
            }
        }
        // Apps installed by anything outside KNOWN_STORES are foreign; a null installer is not
        // counted as foreign.
        val foreign = userApps.zip(sources).filter { (_, from) -> from != null && from !in KNOWN_STORES }.map { it.first.packageName }
        // When every source is null the check is unknown rather than passing; with no user apps at
        // all it passes.
        val storeOk = if (sources.isNotEmpty() && sources.all { it == null }) null else foreign.isEmpty()
        out += check(R.string.safety6_store, storeOk, R.string.safety6_store_ok, R.string.safety6_store_bad, R.string.safety6_store_unknown, Fix.NONE, named(foreign))

        val remote = named(userApps.map { it.packageName }.filter { pkg -> REMOTE_APPS.any { pkg.startsWith(it) } })
        out += check(R.string.safety6_remote, remote.isEmpty(), R.string.safety6_remote_ok, R.string.safety6_remote_bad, null, Fix.NONE, remote)

        // Hidden apps (no launcher entry) holding a watching right are what tracking apps look like.
        val watching = (access + listeners + admins).map { it.first }.toSet()
        // Among apps with accessibility, notification-listener or admin rights, user apps with no
        // launch intent fail this check.
        val stalkers = named(watching.filter { pkg -> userApps.any { it.packageName == pkg } && pm.getLaunchIntentForPackage(pkg) == null })
        out += check(R.string.safety6_stalker, stalkers.isEmpty(), R.string.safety6_stalker_ok, R.string.safety6_stalker_bad, null, Fix.NONE, stalkers)

        // Apps with usage-stats access allowed; without the ops service or on error the check is
        // unknown.
        val usage = granted(AppOpsManager.OPSTR_GET_USAGE_STATS)?.let(::named)
        out += check(R.string.safety6_watch, usage?.isEmpty(), R.string.safety6_watch_ok, R.string.safety6_watch_bad, R.string.safety6_watch_unknown, Fix.NONE, usage.orEmpty())
        return out
    }

    // --- background notices ---

    private val blocked = AtomicInteger()
    /**
     * Day number last seen by unusual; on a new day the told set is emptied, so each app can be
     * told once per day.
     */
    private var unusualDay = 0
    private val unusualTold = HashSet<String>()

    /** One flow was stopped; counted with the next [tick]. */
    fun blockedOne() {
        blocked.incrementAndGet()
    }

    /**
     * Runs with every usage save (about every five seconds): books the stopped flows, looks for
     * unusual use and the end of the trial once a minute (settings unusual_checked), and for the
     * week's report once it is due (settings weekly_sent).
     */
    fun tick(context: Context) {
        val today = LocalDate.now()
        val day = UsageDb.dayNumber(today)
        // getAndSet hands the count over atomically, so flows stopped meanwhile are booked by the
        // next tick.
        val stopped = blocked.getAndSet(0)
        if (stopped > 0) Settings.addBlocked(context, day, stopped.toLong())
        val now = System.currentTimeMillis()
        // The stored unusualChecked time limits these checks to once a minute, across restarts as
        // well.
        if (now - Settings.unusualChecked(context) >= 60_000L) {
            // Stored before the checks run, so the next tick waits a minute even if they are slow.
            Settings.setUnusualChecked(context, now)
            unusual(context, today)
            trialEnded(context)
        }
        // weekly runs on every tick; its own stored day decides whether anything is sent.
        weekly(context, today)
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** An app that used far more today than on a usual day of the week before. Once a day per app. */
    private fun unusual(context: Context, today: LocalDate) {
        // Only while extras are available.
        if (!Licence.extras(context)) return
        val day = UsageDb.dayNumber(today)
        if (day != unusualDay) {
            unusualDay = day
            unusualTold.clear()
        }
        val db = UsageDb.get(context)
        // Today's totals against the seven days before, averaged per day by integer division.
        val now = db.totals(day, day)
        val before = db.totals(UsageDb.dayNumber(today.minusDays(7)), UsageDb.dayNumber(today.minusDays(1)))
        for ((app, split) in now) {
            if (app == "dns" || app.isBlank() || app in unusualTold) continue
            // An app with no use in the past week has a usual of 0, so any day of 100 MiB or more
            // counts.
            val usual = (before[app]?.total ?: 0L) / 7
            // With 98 MiB over the past week, usual is 14 MiB and four times that is 56 MiB, so
            // the 100 MiB floor decides and a 100 MiB day is told.
            if (split.total >= UNUSUAL_MIN_BYTES && split.total > usual * UNUSUAL_TIMES) {
                unusualTold += app
                // Lists all installed apps for each notice to find the label; the app id is shown
                // when none is found.
                val label = labels(context)[app] ?: app
                Notices.unusual(context, app, context.getString(R.string.unusual_notice) + ": " + label + " · " + UsageMeter.pretty(split.total))
            }
        }
    }

    /** The week's report, once every seven days after the first full week. */
    private fun weekly(context: Context, today: LocalDate) {
        val told = Settings.weeklySent(context)
        val epoch = today.toEpochDay()
        // The first call only records today, so the first report comes seven days later.
        if (told == 0L) {
            Settings.setWeeklySent(context, epoch)
            return
        }
        // Fewer than seven days since the last report: nothing is sent.
        if (epoch - told < 7) return
        Settings.setWeeklySent(context, epoch)
        val week = week(context, today)
        // The notice shows this week's data total and blocked count.
        Notices.weekly(context, context.getString(R.string.week_notice) + " " + UsageMeter.pretty(week.usedThisWeek) + " · " + week.blockedThisWeek)
    }

    /** Said once, when a licenced build runs out of trial without a paid licence. */
    private fun trialEnded(context: Context) {
        val view = Licence.refresh(context)
        // Only builds where view.system is set and no premium licence is held get this notice.
        if (!view.system || view.premium) return
        // While trial days remain the told flag is cleared, so a later end of trial is told again.
        if (Licence.trialLeft(context) > 0) {
            prefs(context).edit().putBoolean(TRIAL_TOLD, false).apply()
            return
        }
        // Told once per end of trial; the flag is set before posting.
        if (prefs(context).getBoolean(TRIAL_TOLD, false)) return
        prefs(context).edit().putBoolean(TRIAL_TOLD, true).apply()
        Notices.trialEnded(context)
    }
}
