/*
 * Runs the device-wide filter as a foreground VPN service. startShield opens a full-route tun
 * interface, hands its descriptor to the engine session, then starts the network and package
 * watchers, a five-second usage ticker and a one-second foreground poll. The network callback
 * keeps per-network capability and link maps, which applyState turns into engine state such as
 * network type, DNS, isolation and metering. watchFront feeds foreground, quiet-time and study
 * results into applyHolds. The engine calls back through the Host methods on its own threads for
 * flow records, socket owners and socket protection, and the companion exposes the live session
 * and the entry points the rest of the app uses.
 */
package com.tallavik.app.shield

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import com.tallavik.app.R
import com.tallavik.app.rules.Helpers
import com.tallavik.app.rules.Holds
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Rules
import com.tallavik.app.usage.Bytes
import com.tallavik.app.usage.Live
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.usage.UsageMeter
import com.tallavik.app.vpn.LinkWait
import com.tallavik.app.vpn.ServerWatch
import com.tallavik.app.vpn.Vpn
import com.tallavik.mobile.Host
import com.tallavik.mobile.Mobile
import com.tallavik.mobile.Session
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** The foreground shield: it holds the VPN interface and runs the filter engine.
 *  Implements [com.tallavik.mobile.Host], so it also answers the engine's
 *  questions about flows and sockets. */
class ShieldService : VpnService(), Host {

    /**
     * Maps a uid to the app id the engine expects. Only non-empty ids are stored, and the whole
     * map is dropped on every package broadcast, since installs and removals can change which app
     * holds a uid.
     */
    private val uidNames = ConcurrentHashMap<Int, String>()
    /**
     * Capabilities of each non-VPN internet network the callback has reported. bestNetwork ranks
     * these, and entries leave only through onLost or when watching stops.
     */
    private val networks = ConcurrentHashMap<Network, NetworkCapabilities>()
    /**
     * Link properties for the same networks, read for DNS servers, gateway routes and the private
     * DNS flag.
     */
    private val links = ConcurrentHashMap<Network, LinkProperties>()
    /**
     * Reduces the engine's usage report to the per-app deltas that saveUsage books. saveUsage
     * locks on it, and stopUsage resets it after the final save.
     */
    private val meter = UsageMeter()
    /**
     * Flow records waiting for the database. Engine threads append to it and saveUsage swaps it
     * out, both while holding the list's own monitor.
     */
    private val pendingLog = mutableListOf<ShieldState.FlowRecord>()
    /**
     * Last counter text sent to the notification, so an unchanged total is not reposted.
     */
    private var lastCounter = ""
    /**
     * Each callback updates its map before networkChanged runs, so applyState reads the new
     * capabilities or links.
     */
    private val watcher = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            networks[network] = capabilities
            networkChanged()
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            links[network] = linkProperties
            networkChanged()
        }

        override fun onLost(network: Network) {
            networks.remove(network)
            links.remove(network)
            networkChanged()
        }
    }

    /**
     * For each package added or removed broadcast, clears the uid cache and calls packageChanged.
     * The flag it passes is true only for an addition that is not a replacement. Broadcasts
     * without a package name are ignored.
     */
    private val packages = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val pkg = intent.data?.schemeSpecificPart ?: return
            uidNames.clear()
            packageChanged(
                pkg,
                intent.action == Intent.ACTION_PACKAGE_ADDED &&
                    !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false),
            )
        }
    }

    private val screen = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    /**
     * Written by applyState and read on the ticker and foreground threads. It is false only when
     * the best network is Wi-Fi-type, at-sea mode is off and the system does not mark the link
     * metered.
     */
    @Volatile
    private var metered = false
    /**
     * True when the best network has the Wi-Fi transport. It gates catch-up time and voucher
     * counting.
     */
    @Volatile
    private var onWifi = false

    /**
     * Bucket that usage is booked to: 0 for Wi-Fi-type networks, 1 otherwise. Flow labels and
     * countOwn read it too.
     */
    @Volatile
    private var usageNet = 0
    /**
     * Five-second usage saver, present only while an engine runs.
     */
    private var ticker: ScheduledExecutorService? = null
    /**
     * One-second poller that runs watchFront.
     */
    private var frontTicker: ScheduledExecutorService? = null
    private var frontApp: FrontApp? = null
    /**
     * Counts usage saves made while a session exists. Every second save refreshes the counter
     * notice, and every sixth one runs licence care and watchTunnel.
     */
    private var ticks = 0
    /**
     * Day number of the last database tidy. Because it starts at 0, the first save after a start
     * always tidies.
     */
    private var lastTidyDay = 0
    private lateinit var cm: ConnectivityManager

    /**
     * Serialises applyVpn workers, so tunnelUp and tunnelDown never overlap and tunnelProfile
     * matches what the engine runs.
     */
    private val tunnelLock = Object()

    // The profile the engine's tunnel runs, and since when; guarded by tunnelLock.
    private var tunnelProfile: String? = null
    /**
     * Wall-clock time of the last tunnel change. watchTunnel ignores handshakes older than this
     * and measures waiting time from it.
     */
    private var tunnelSince = 0L

    /**
     * Whether the current network switched at-sea mode on by itself, as decided in applyState.
     * Only premium licences can set it.
     */
    @Volatile
    private var autoSea = false
    /**
     * Boost state seen by the previous applyHolds, so an opening or closing is handled once.
     */
    private var burstWasOpen = false
    /**
     * Whether the network callback is registered. unwatchNetworks skips the unregister when it is
     * false.
     */
    private var watching = false
    /**
     * Whether the package and screen receivers are registered. This makes watchPackages and
     * unwatchPackages idempotent.
     */
    private var watchingPackages = false
    /**
     * True only when the start intent carried ACTION_START. A sticky restart delivers a null
     * intent, so fail then shows the stopped alert if protection is still wanted.
     */
    private var startedByUser = false

    /**
     * The Wi-Fi network trusted through trustCurrentNetwork. It skips isolation and automatic VPN,
     * and shutDown forgets it.
     */
    @Volatile
    private var trusted: Network? = null
    /**
     * Last time watchTunnel saw the tunnel connected, used to measure how long it has been
     * waiting.
     */
    private var lastConnectedAt = 0L
    /**
     * Screen state at the previous poll, so that a change triggers an engine recheck.
     */
    private var screenWasOff = false
    /**
     * Quiet-time use in milliseconds at its last save, so a save follows each further twenty
     * seconds.
     */
    private var quietSavedAt = 0L
    /**
     * Time of the previous counting poll. It is 0 when counting has stopped, so the next poll adds
     * nothing.
     */
    private var quietTickAt = 0L
    /**
     * Milliseconds of covered-app use counted during quiet time today.
     */
    private var quietUsed = 0L
    /**
     * Quiet-time end last seen. A change makes the engine recheck its flows.
     */
    private var quietWasUntil = 0L
    /**
     * Study marker last seen: the study end time, or a negated break end. A change triggers a
     * recheck.
     */
    private var studyWas = 0L

    override fun onCreate() {
        super.onCreate()
        // The instance is registered as running first, so companion calls can reach it as soon as
        // the service exists.
        running = this
        cm = getSystemService(ConnectivityManager::class.java)
        Notices.channels(this)
        Vpn.load(this)
        Updates.tidy(this)
    }

    override fun onDestroy() {
        // A live session here means no stop or revoke came first. The shutdown is therefore shown
        // as Stopped when protection is still wanted, and as Off when it is not.
        if (session != null) {
            val protectionWanted = Settings.protectionWanted(this)
            shutDown(
                if (protectionWanted) ShieldState.Status.Stopped else ShieldState.Status.Off,
                if (protectionWanted) getString(R.string.stopped_alert) else "",
            )
            if (protectionWanted) showStoppedAlert()
        }
        Live.reset()
        // Only clears the reference if no newer instance has replaced it.
        if (running === this) running = null
        super.onDestroy()
    }

    override fun onRevoke() {
        val protectionWanted = Settings.protectionWanted(this)
        shutDown(ShieldState.Status.Stopped, getString(R.string.stopped_alert))
        if (protectionWanted) {
            showStoppedAlert()
            // Once things have settled, tell whether another VPN took the interface.
            val app = applicationContext
            // Two seconds later, the status says another VPN took over if three things hold: the
            // shield is still down, protection is still wanted and the active network is a VPN.
            // The application context is kept because the service stops right after.
            Handler(Looper.getMainLooper()).postDelayed({
                if (session == null && Settings.protectionWanted(app) && otherVpnActive(app)) {
                    ShieldState.set(ShieldState.Status.Stopped, app.getString(R.string.took_over_alert))
                    Notices.tookOver(app)
                }
            }, 2000)
        }
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Intents are checked in order: stop, then block-all, then a new-app answer, and only then
        // a start.
        if (intent?.action == ACTION_STOP) {
            shutDown(ShieldState.Status.Off, "")
            stopSelf()
            return START_NOT_STICKY
        }

        if (intent?.action == ACTION_BLOCK_ALL) {
            Settings.setBlockAll(this, true)
            Notices.cancel(this, Notices.ID_VOUCHER)
            // These intents may create the service just to deliver the action, so it stops again
            // when no engine runs.
            if (session == null) stopSelf()
            return START_NOT_STICKY
        }

        // A new-app answer is consumed here. Only an action that newAppChoice does not handle
        // falls through to a start.
        intent?.getStringExtra(EXTRA_APP)?.let { app ->
            if (newAppChoice(intent?.action, app)) {
                if (session == null) stopSelf()
                return START_NOT_STICKY
            }
        }

        startedByUser = intent?.action == ACTION_START
        try {
            // The foreground notice is posted before the engine starts, since start uses
            // startForegroundService. If posting it throws, the start is abandoned through fail.
            showStatusNotice()
        } catch (error: RuntimeException) {
            fail(getString(R.string.start_failed))
            return START_NOT_STICKY
        }
        startShield()
        // START_STICKY lets the system restart the service after it is killed, with a null intent.
        return START_STICKY
    }

    // --- The engine calls back into us here, from its own threads ---

    override fun flow(
        app: String, network: String, remote: String, port: Int,
        reason: String, up: Long, down: Long,
    ) {
        // The label follows the bucket that usage is booked to, so an Ethernet link is also
        // reported as Wi-Fi.
        val kind = if (usageNet == 0) "Wi-Fi" else "Mobile data"
        val current = kind + ", " + network.uppercase(Locale.ROOT)
        val record = ShieldState.FlowRecord(app, current, remote, port, reason, up, down, System.currentTimeMillis())
        ShieldState.record(record)
        // Flows reported with port 0 are counted through Extras.blockedOne. A port-0 flow whose
        // network is "name" also raises the study notice.
        if (port == 0) Extras.blockedOne()
        if (network == "name" && port == 0) tellResting(remote, reason)
        // Queued for the next saveUsage, which writes the batch to the database.
        synchronized(pendingLog) { pendingLog += record }
    }

    override fun owner(proto: Int, localIP: String, localPort: Int, remoteIP: String, remotePort: Int): String {
        // Tells the engine which app owns a connection.
        return try {
            // The system reports the uid that owns the socket pair. The cache then spares a
            // package-manager lookup for each later flow of the same uid.
            val uid = cm.getConnectionOwnerUid(
                proto,
                InetSocketAddress(InetAddress.getByName(localIP), localPort),
                InetSocketAddress(InetAddress.getByName(remoteIP), remotePort),
            )
            uidNames[uid] ?: RuleStore.appId(packageManager, uid).also {
                // Empty ids are not cached, so a uid that cannot be named is looked up again next
                // time. Any failure in the lookup returns an empty id.
                if (it.isNotEmpty()) uidNames[uid] = it
            }
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * Exempts the engine's own sockets from the tunnel, so its traffic does not loop back through
     * it.
     */
    override fun protect(fd: Int): Boolean = super.protect(fd)

    /**
     * Empty when no foreground poller runs.
     */
    override fun idle(app: String): String = frontApp?.idle(app).orEmpty()

    // --- Holds. The filter never applies them itself. ---

    private fun applyHolds(
        book: RuleBook,
        studying: Set<String>,
        websites: Boolean = false,
        privateServices: Boolean = false,
        messaging: Boolean = false,
        server: String = "",
        prepared: Set<String> = emptySet(),
    ) {
        // Skipped when no engine runs.
        val active = session ?: return
        val now = System.currentTimeMillis()
        val open = burstOpen()
        // When a boost opens or closes, its stored window is cleared on close. applyState then
        // pushes the at-sea flag again, since an open boost suppresses it.
        if (open != burstWasOpen) {
            burstWasOpen = open
            // A closed boost clears its stored window.
            if (!open) Settings.setBurst(this, 0, 0)
            applyState()
        }
        // Catch-up time counts only before its end, on Wi-Fi and outside at-sea mode.
        val catchingUp = now < Settings.catchUpUntil(this) && onWifi && !Settings.atSea(this)
        val pausedUntil = Settings.pausedUntil(this)
        // A pause holds only under three conditions: it ends in the future, it ends within 960,000
        // ms (sixteen minutes), and Pause.refusal finds no reason to refuse it. For example, a
        // pause stored twenty minutes ahead is not honoured and is cleared below.
        val paused = now < pausedUntil && pausedUntil - now <= 960_000L &&
            Pause.refusal(
                Fleet.canEdit(this),
                Settings.blockAll(this),
                Settings.atSea(this) || Modes.state.value.autoSea,
            ) == Pause.Refusal.NONE

        // Any stored pause that does not hold is zeroed, so an expired or refused pause is not
        // read again.
        if (!paused && pausedUntil != 0L) Settings.setPausedUntil(this, 0)
        // Returns the same state object when nothing changed, so observers see no update.
        Modes.update {
            val until = if (paused) pausedUntil else 0L
            if (it.pausedUntil == until) it else it.copy(pausedUntil = until)
        }

        // All rule state is folded into one holds computation. The time-zone offset is passed in
        // seconds, for example 7200 for two hours east of UTC. The last flag is true only when the
        // power manager reports the screen not interactive.
        val result = Holds.compute(
            Holds.Input(
                book, studying, prepared,
                server,
                metered, Settings.secureSession(this),
                Settings.messagingOnly(this),
                Settings.messagingApps(this),
                Settings.updateShield(this),
                catchingUp, open,
                Settings.blockAll(this), usedToday,
                usedMonth,
                TimeZone.getDefault().getOffset(now) / 1000,
                websites,
                privateServices,
                messaging,
                paused,
                getSystemService(PowerManager::class.java)
                    ?.isInteractive == false,
            ),
        )
        // Pushed only when the set changed.
        if (result.json != lastHolds) {
            active.setHolds(result.json)
            lastHolds = result.json
        }

        // The slow lane, pushed only when it changed.
        val slow = if (Settings.slowLane(this)) "${Holds.slowApps(book).joinToString(",")}@${Settings.slowKbit(this)}" else ""
        // The key packs the apps and the rate, for example "a,b@256", so a change in either one
        // pushes the lane again. An empty key turns the lane off with rate 0.
        if (slow != lastSlow) {
            lastSlow = slow
            if (slow.isEmpty()) active.setSlowLane("", 0)
            else active.setSlowLane(slow.substringBefore('@'), Settings.slowKbit(this))
        }

        // Publishes the holds result. Boost and catch-up windows are shown as 0 while closed.
        Modes.update {
            it.copy(
                secureApp = result.secureApp,
                priorityOpen = result.priorityOpen,
                cappedApps = result.cappedApps,
                cappedGroups = result.cappedGroups,
                burstUntil = if (open) Settings.burstUntil(this) else 0L,
                burstBytesLeft = if (open) Settings.burstBytesLeft(this) else 0L,
                catchUpUntil = if (catchingUp) Settings.catchUpUntil(this) else 0L,
            )
        }
    }

    // --- Service state ---

    private fun applyState() {
        // Skipped when no engine runs. Every step below reads the network that bestNetwork picks,
        // and any exception ends the update where it occurred.
        val active = session ?: return
        val network = bestNetwork()
        Extras.useNetwork(network)
        try {
            val type = networkType(network?.let(networks::get))
            // When the bucket switches between Wi-Fi and mobile, pending usage is saved first, so
            // it is booked to the old bucket.
            if ((type == "wifi") != (usageNet == 0)) {
                saveUsage()
                usageNet = if (type == "wifi") 0 else 1
            }

            val wifi = network?.let(networks::get)
            val wifiIdentifier = if (type == "wifi") WifiName.read(this) else null
            // The Wi-Fi name is read only on Wi-Fi-type networks. When it changes and the rule
            // book has Wi-Fi rules, the rules are reapplied.
            if (WifiName.update(wifiIdentifier) && !Rules.book.value?.wifiRules.isNullOrEmpty()) Rules.reapply()
            // Only Plus evaluates a named-Wi-Fi rule.
            val wifiRule = if (Licence.extrasNow) Rules.book.value?.wifiRule(wifiIdentifier) else null

            val meteredWifi = type == "wifi" && wifi?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) == false
            // At-sea mode turns on by itself only for premium licences. It does so on metered
            // Wi-Fi or while roaming, when the matching setting is on, or when the matching Wi-Fi
            // rule asks for it.
            autoSea = Licence.state.value.premium && (
                Settings.autoSeaMetered(this) && meteredWifi ||
                    Settings.autoSeaRoaming(this) && type == "roaming" ||
                    wifiRule?.atSea == true
                )
            autoVpn(network, wifi, wifiRule?.vpn == true)
            // A VPN switch left on without a profile is turned off, along with its automatic flag.
            if (Settings.vpnOn(this) && vpnProfile == null) {
                Settings.setVpnOn(this, false)
                Settings.setAutoVpnOn(this, false)
            }
            // The engine gets the network type, the VPN switch and at-sea mode, which an open
            // boost suppresses.
            active.setState(
                type, Settings.vpnOn(this),
                (Settings.atSea(this) || autoSea) && !burstOpen(),
            )

            // Link-local and loopback resolvers are dropped. The engine gets the tunnel's own
            // resolvers and the network's remaining ones as comma-separated lists.
            val dns = (network?.let(links::get)?.dnsServers ?: emptyList())
                .filterNot { it.isLinkLocalAddress || it.isLoopbackAddress }
                .mapNotNull(InetAddress::getHostAddress)
            active.setDNS(
                listOf(DNS4, DNS6).joinToString(","),
                dns.joinToString(","),
            )

            val lan = wifi?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            // Mobile and roaming count as metered. So does any network while at sea, and any Wi-Fi
            // the system marks metered.
            metered = type != "wifi" || Settings.atSea(this) || autoSea ||
                wifi?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) == false
            onWifi = lan
            // Isolation applies only on Wi-Fi that the user has not trusted.
            val isolating = Settings.isolate(this) && lan && network != trusted
            // Gateways and upstream DNS servers stay reachable while isolating.
            active.setIsolation(
                isolating,
                (network?.let(links::get)?.routes ?: emptyList())
                    .mapNotNull { route ->
                        route.gateway?.takeUnless { it.isAnyLocalAddress }?.hostAddress
                    }
                    .plus(dns)
                    .distinct()
                    .joinToString(","),
            )
            active.setHiddenDNS(Settings.hiddenDns(this))
            active.setBoost(Settings.satelliteBoost(this))
            val captiveWifi = lan && wifi?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL,
            ) == true
            // The sign-in notice is posted once per captive network, and cancelled when the
            // network no longer asks for sign-in.
            if (captiveWifi && network != signInTold) {
                signInTold = network
                Notices.signIn(this)
            } else if (!captiveWifi) {
                if (signInTold != null) Notices.cancel(this, Notices.ID_SIGN_IN)
                signInTold = null
            }
            Modes.update {
                it.copy(
                    metered = metered,
                    wifi = lan,
                    signInNeeded = captiveWifi,
                    isolating = isolating,
                    networkTrusted = lan && network == trusted,
                    autoSea = autoSea,
                    privateDns = network?.let(links::get)?.isPrivateDnsActive == true,
                )
            }
        } catch (_: Exception) {
        }
    }

    /** Brings the engine's tunnel in line with the VPN switch and the saved
     *  profile. Runs on a worker thread, never the caller's. */
    private fun applyVpn() {
        // The profile is read on the caller's thread, before the worker starts.
        val active = session ?: return
        val name = vpnProfile
        Thread {
            synchronized(tunnelLock) {
                try {
                    // The tunnel runs the saved profile only while the VPN switch is on.
                    val wanted = if (Settings.vpnOn(this) && name != null) name else null
                    // Only a change touches the engine. tunnelSince and the server watch restart
                    // with each new tunnel.
                    if (wanted != tunnelProfile) {
                        if (wanted != null) active.tunnelUp(wanted) else active.tunnelDown()
                        tunnelProfile = wanted
                        tunnelSince = System.currentTimeMillis()
                        watch.reset()
                    }
                } catch (_: Exception) {
                    // After a failed change the running profile is unknown, so the next call tries
                    // again.
                    tunnelProfile = null
                }
            }
            // State and the tunnel check run after the lock is released, on the same worker
            // thread.
            applyState()
            watchTunnel()
        }.start()
    }

    /**
     * The Wi-Fi network that automatic VPN last acted on. It acts once per network, so a user who
     * switches the VPN off there is not overridden.
     */
    private var autoVpnTried: Network? = null

    /** Brings the VPN up on Wi-Fi when automatic VPN or a Wi-Fi rule asks for it,
     *  and takes an automatically opened one down when neither does. */
    private fun autoVpn(network: Network?, wifi: NetworkCapabilities?, ruleVpn: Boolean) {
        val onWifi = wifi?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        val captive = wifi?.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL) == true
        // Requires a VPN licence, a saved profile and Wi-Fi. In addition, either the automatic
        // setting must be on for untrusted Wi-Fi, or a Wi-Fi rule must ask for it.
        val should = Licence.state.value.vpn && vpnProfile != null && onWifi &&
            ((Settings.autoVpn(this) && network != trusted) || ruleVpn)

        // A captive portal delays the switch until sign-in. A VPN that is already on is left as
        // the user set it, without the automatic flag.
        if (should && !captive && network != autoVpnTried) {
            autoVpnTried = network
            if (!Settings.vpnOn(this)) {
                Settings.setVpnOn(this, true)
                Settings.setAutoVpnOn(this, true)
                applyVpn()
            }
        } else if (!should && Settings.autoVpnOn(this)) {
            Settings.setAutoVpnOn(this, false)
            autoVpnTried = null
            if (Settings.vpnOn(this)) {
                Settings.setVpnOn(this, false)
                applyVpn()
            }
        } else if (!onWifi) {
            autoVpnTried = null
        }
    }

    // Wi-Fi or Ethernet first, then any other network, then cellular.
    private fun bestNetwork(): Network? = networks.entries.minByOrNull { (_, capabilities) ->
        when {
            // Lower rank wins, and ties keep the first network in map order. With no networks the
            // result is null.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 0
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            else -> 1
        }
    }?.key

    /**
     * A boost is open only inside its window and while bytes remain; running out of either closes
     * it.
     */
    private fun burstOpen(): Boolean =
        System.currentTimeMillis() < Settings.burstUntil(this) &&
            Settings.burstBytesLeft(this) > 0

    /** After an update, asks for a restart if a validated network cannot reach
     *  either check host, even after a second try. */
    private fun checkAfterUpdate() {
        // Waits six seconds for the network to settle. It then needs a validated network and a
        // running engine, and otherwise gives up quietly.
        Thread {
            try {
                Thread.sleep(6000L)
                val network = bestNetwork() ?: return@Thread
                val capabilities = networks[network]
                if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) != true ||
                    session == null
                ) return@Thread
                // A URL that fails to parse gives an empty host, which is dropped.
                val hosts = listOf(siteHost("https://updates.example/app/"), "connectivitycheck.gstatic.com")
                    .filter { it.isNotEmpty() }
                if (hosts.isEmpty()) return@Thread
                // One reachable host is enough. Otherwise it waits four more seconds and tries
                // once more before asking for a restart.
                if (hosts.any { reaches(network, it) }) return@Thread
                Thread.sleep(4000L)
                if (session != null) {
                    if (hosts.any { reaches(network, it) }) return@Thread
                    Notices.restartNeeded(this)
                }
            } catch (_: Exception) {
            }
        }.start()
    }

    /**
     * Runs after each usage save with that save's per-app deltas.
     */
    private fun countModes(db: UsageDb, day: LocalDate, deltas: Map<String, Bytes>) {
        val sum = deltas.values.sumOf { it.total }
        // Boost bytes left fall by this save's traffic, and never go below 0.
        if (sum > 0 && burstOpen()) {
            val until = Settings.burstUntil(this)
            Settings.setBurst(this, until, (Settings.burstBytesLeft(this) - sum).coerceAtLeast(0))
        }
        // A voucher counts traffic on Wi-Fi or at sea.
        val voucherAllowance = Settings.voucherMb(this) * 1024L * 1024
        if (sum > 0 && voucherAllowance > 0 && (onWifi || Settings.atSea(this) || autoSea)) {
            // Traffic is weighted by a per-mille factor; for example, a factor of 500 books
            // 1,000,000 of 2,000,000 bytes.
            Settings.addVoucherUsed(this, Settings.voucherFactorPermille(this) * sum / 1000)
            // The percentage spent picks the highest mark reached. For example, 85,000,000 bytes
            // of 104,857,600 is 81 percent, which gives mark 80. A notice goes out only when the
            // mark rises above the last one stored.
            val spent = Settings.voucherUsed(this) * 100 / voucherAllowance
            val mark = when {
                spent >= 100 -> 100
                spent >= 80 -> 80
                spent >= 50 -> 50
                else -> 0
            }
            if (mark > Settings.voucherAlert(this)) {
                Settings.setVoucherAlert(this, mark)
                Notices.voucher(this, mark)
            }
        }
        // Caps need today, and the month only for monthly ones, and only when
        // one exists at all
        val book = Rules.book.value
        if (book != null && book.caps.isNotEmpty()) {
            val today = UsageDb.dayNumber(day)
            usedToday = db.totals(today, today).mapValues { it.value.total }
            // Month totals run from the first of the month through today.
            usedMonth = if (book.caps.values.any { it.monthly }) {
                db.totals(UsageDb.dayNumber(day.withDayOfMonth(1)), today)
                    .mapValues { it.value.total }
            } else emptyMap()
        }
    }

    /**
     * Per-app byte totals for today and the month. They are written on the ticker thread and read
     * by applyHolds on the foreground thread.
     */
    @Volatile private var usedToday: Map<String, Long> = emptyMap()
    @Volatile private var usedMonth: Map<String, Long> = emptyMap()

    // Open and busy apps at the last front-app poll.
    private var openBefore: Set<String> = emptySet()
    /**
     * Epoch day that the quiet counters belong to. The value -1 forces a load on the first poll.
     */
    private var quietDay = -1L
    /**
     * Last time watchTunnel checked the server's delay.
     */
    private var slowCheckAt = 0L
    /**
     * Holds JSON last pushed. Null forces the next computation to be sent.
     */
    private var lastHolds: String? = null
    private var lastSlow = ""
    /**
     * Epoch day of the last space-trend run.
     */
    private var spaceNoted = -1L
    /**
     * Best network last reported to the engine.
     */
    private var lastNetwork: Network? = null
    /**
     * Judges whether the server has gone silent or slow, for automatic switching. It is reset
     * whenever the tunnel changes.
     */
    private val watch = ServerWatch()
    /**
     * Captive network that the sign-in notice was shown for.
     */
    private var signInTold: Network? = null

    private fun networkChanged() {
        val active = session ?: return
        applyState()
        val network = bestNetwork()
        // Every change updates state, but the engine's networkChanged runs only when the best
        // network itself changes.
        if (network != lastNetwork) {
            lastNetwork = network
            active.networkChanged()
        }
    }

    /**
     * Anything without cellular transport counts as Wi-Fi, including Ethernet and a missing
     * network. Cellular splits on the not-roaming capability.
     */
    private fun networkType(capabilities: NetworkCapabilities?): String = when {
        capabilities == null -> "wifi"
        !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "wifi"
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING) -> "mobile"
        else -> "roaming"
    }

    /** Whether the notification answered a "new app" question and what it chose. */
    private fun newAppChoice(action: String?, app: String): Boolean {
        // Allowing needs an editor with the lock open; keeping it blocked never does.
        if (!(Fleet.canEdit(this) && Lock.open(this)) && action in setOf(
                ACTION_ALLOW_TEMP, ACTION_ALLOW_ALWAYS, ACTION_ALLOW_OPEN,
            )
        ) {
            // Returns true so the intent counts as answered. The flag passed to the notice is true
            // when this device cannot edit at all, rather than only having the lock closed.
            Notices.newAppLocked(this, app, !Fleet.canEdit(this))
            return true
        }
        // Returns false only for an action that is not a new-app answer.
        when (action) {
            ACTION_KEEP_BLOCKED -> {
                Notices.newAppAnswer(this, app, getString(R.string.kept_blocked))
                return true
            }

            ACTION_ALLOW_OPEN -> {
                // Rule changes run on a new thread, off the main thread that delivers service
                // intents.
                Thread {
                    Rules.change(this, getString(R.string.allowed_open)) {
                        it.setApp(app, true).setAppOnlyInUse(app, true)
                    }
                    Notices.newAppAnswer(this, app, getString(R.string.allowed_open))
                }.start()
                return true
            }

            ACTION_ALLOW_TEMP -> {
                // The stored end and the engine's 600-second allowance both cover ten minutes, so
                // a restart can reapply whatever time is left.
                Settings.setTempAllow(this, app, System.currentTimeMillis() + 10 * 60_000L)
                session?.allowFor(app, TEMP_ALLOW_SECONDS)
                Notices.newAppAnswer(this, app, getString(R.string.allowed_10_minutes))
                return true
            }

            ACTION_ALLOW_ALWAYS -> {
                Thread {
                    Rules.change(this, getString(R.string.allowed_always)) { it.setApp(app, true) }
                    Notices.newAppAnswer(this, app, getString(R.string.allowed_always))
                }.start()
                return true
            }

            else -> return false
        }
    }

    private fun openApp(): PendingIntent = Notices.openApp(this)

    private fun packageChanged(pkg: String, replacing: Boolean) {
        try {
            val active = Rules.book.value
            // The stored rule book is reloaded for every broadcast. Processing continues only for
            // a fresh install, with an active book, and when new apps are not allowed.
            val book = Rules.load(this)
            if (!replacing || active == null || book.newAppAllowed) return

            val info = packageManager.getApplicationInfo(pkg, 0)
            val app = RuleStore.appId(packageManager, info.uid)
            // The app counts as new when the reloaded book names it but the active one does not.
            // Whether the helper advises ONLY_WHILE_OPEN is passed on to the notice.
            if (app !in active.apps && app in book.apps) {
                Fleet.noteNewApp(this, packageManager.getApplicationLabel(info).toString())
                val binge = Helpers.suggest(app, info.category, book.groupOf(app)) == Helpers.Suggest.ONLY_WHILE_OPEN
                Notices.newAppBlocked(
                    this, app, packageManager.getApplicationLabel(info).toString(), binge,
                )
            }
        } catch (_: Exception) {
        }
    }

    /** Syncs with the partner when a check-in is due, off the calling thread. */
    private fun partnerCheckIn() {
        // Reached from watchTunnel while no tunnel is wanted.
        val now = System.currentTimeMillis()
        if (!Fleet.partnerDue(this, now)) return
        // Stamped before the sync starts.
        Settings.setPartnerChecked(this, now)
        Thread { Fleet.sync(this, false) }.start()
    }

    /** Whether [host] answers on port 443 over [network], outside the tunnel. */
    private fun reaches(network: Network, host: String): Boolean = try {
        // Resolves and connects through the given network with a three-second timeout. The socket
        // is protected, so it bypasses the tunnel, and any failure counts as unreachable.
        val address = network.getAllByName(host).first()
        network.socketFactory.createSocket().use { socket ->
            protect(socket)
            socket.connect(InetSocketAddress(address, 443), 3000)
        }
        true
    } catch (_: Exception) {
        false
    }

    private fun saveUsage() {
        // Holding the meter serialises the ticker with the final save from stopUsage.
        synchronized(meter) {
            try {
                val db = UsageDb.get(this)
                val date = LocalDate.now()
                val day = UsageDb.dayNumber(date)
                val active = session
                if (active != null) {
                    // Runs only while an engine exists; otherwise only the queued flow log is
                    // written.
                    val deltas = meter.delta(UsageMeter.parse(active.usage()))
                    db.add(day, usageNet, deltas)
                    // Heavy-use notices need the extras licence. The threshold is in mebibytes,
                    // and 0 is passed otherwise.
                    val heavy = Live.add(
                        System.currentTimeMillis(), deltas,
                        (if (Licence.extras(this)) Settings.heavyMb(this) else 0) * 1_048_576L,
                    )
                    for ((pkg, bytes) in heavy) {
                        // Falls back to the package name when the app is gone.
                        val label = try {
                            packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, 0)).toString()
                        } catch (_: Exception) {
                            pkg
                        }
                        Notices.heavy(this, getString(R.string.heavy_notice, label, UsageMeter.pretty(bytes)))
                    }
                    countModes(db, date, deltas)
                    Extras.tick(this)
                    // Checked before the counter step below increments ticks, so this runs every
                    // sixth save, about every thirty seconds.
                    if (ticks % 6 == 0) {
                        Licence.care(this)
                        watchTunnel()
                    }
                }
                // The queue is copied and cleared under its lock, so engine threads wait only
                // briefly while the database write runs outside it.
                val pending = synchronized(pendingLog) {
                    ArrayList(pendingLog).also { pendingLog.clear() }
                }
                db.log(pending)
                // On every second save, about every ten seconds, today's Wi-Fi and mobile totals
                // are summed. The notice and surfaces change only when the text differs.
                if (session != null && ticks++ % 2 == 0) {
                    var wifi = 0L
                    var mobile = 0L
                    for (split in db.totals(day, day).values) {
                        wifi += split.wifi.total
                        mobile += split.mobile.total
                    }
                    val total = UsageMeter.pretty(wifi + mobile)
                    val counter = getString(
                        R.string.counter_text, total, UsageMeter.pretty(wifi), UsageMeter.pretty(mobile),
                    )
                    if (counter != lastCounter) {
                        lastCounter = counter
                        Surfaces.today = total
                        Notices.counter(this, counter)
                        Surfaces.refresh(this)
                    }
                }
                // Tidying runs once per day number.
                if (day != lastTidyDay) {
                    lastTidyDay = day
                    db.tidy(date, System.currentTimeMillis())
                }
            } catch (_: RuntimeException) {
            }
        }
    }

    private fun showStatusNotice() {
        val notification = Notices.status(this)
        // From API 34, a foreground service must name its type.
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(Notices.ID_STATUS, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED)
        } else {
            startForeground(Notices.ID_STATUS, notification)
        }
    }

    private fun showStoppedAlert() {
        Notices.stopped(this)
    }

    @Synchronized
    private fun shutDown(status: ShieldState.Status, message: String) {
        // Watchers go first. stopUsage then makes its final save while the session is still set.
        // Only after that is the engine stopped and the cached push state cleared, so a later
        // start pushes everything afresh.
        unwatchPackages()
        unwatchNetworks()
        stopUsage()
        frontTicker?.shutdown()
        frontTicker = null
        frontApp = null
        session?.stop()
        session = null
        lastHolds = null
        tunnelProfile = null
        lastSlow = ""
        trusted = null
        watch.reset()
        Modes.reset()
        Surfaces.today = ""
        ShieldState.set(status, message)
        Surfaces.refresh(this)
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    private fun siteHost(url: String): String {
        // Returns an empty host when parsing fails or the URL has none.
        val host = try {
            Uri.parse(url).host
        } catch (_: Exception) {
            return ""
        }
        return host ?: ""
    }

    /**
     * Leaves the session as it is; the one caller that had started an engine stops it first.
     */
    private fun fail(message: String) {
        unwatchPackages()
        unwatchNetworks()
        // The stopped alert appears only for a start that did not come from ACTION_START, and only
        // while protection is wanted.
        if (!startedByUser && Settings.protectionWanted(this)) showStoppedAlert()
        ShieldState.set(ShieldState.Status.Failed, message)
        Surfaces.refresh(this)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    // --- The one thing that actually keeps the shield up ---

    /** Opens the interface and starts the engine; with [force], rebuilds the
     *  interface under a running engine. */
    @Synchronized
    private fun startShield(force: Boolean = false) {
        // A forced rebuild needs a running engine. A plain start while one is already running only
        // republishes On.
        if (force && session == null) return
        if (session != null && !force) {
            ShieldState.set(ShieldState.Status.On)
            return
        }
        // A non-null prepare intent means VPN consent is missing, so the start fails.
        if (VpnService.prepare(this) != null) {
            fail(getString(R.string.consent_refused))
            return
        }
        ShieldState.set(ShieldState.Status.Starting)
        try {
            val book = RuleStore.load(this)
            val builder = Builder()
            // Apps that the settings keep outside the tunnel are excluded together with every
            // package sharing their uid. This app itself is never excluded, and a package that no
            // longer exists is removed from the setting.
            Settings.outsideApps(this).filterNot { it == packageName }.forEach { engineered ->
                try {
                    val uid = packageManager.getApplicationInfo(engineered, 0).uid
                    // Apps sharing the uid go outside together.
                    packageManager.getPackagesForUid(uid)?.forEach { pkg ->
                        if (pkg != packageName) builder.addDisallowedApplication(pkg)
                    }
                } catch (_: Exception) {
                    Settings.setOutsideApp(this, engineered, false)
                }
            }
            // All IPv4 and IPv6 traffic is routed in, and DNS points at the tunnel's own resolver
            // addresses. A null from establish is thrown and ends in fail.
            val tun = builder
                .setSession(getString(R.string.app_name))
                .setMtu(MTU)
                .addAddress(ADDRESS4, 32)
                .addAddress(ADDRESS6, 128)
                .addRoute("0.0.0.0", 0)
                .addRoute("::", 0)
                .addDnsServer(DNS4)
                .addDnsServer(DNS6)
                .setMetered(false)
                .setBlocking(false)
                .setConfigureIntent(openApp())
                .establish()
                ?: throw IllegalStateException("Android did not open the VPN interface")
            if (force) {
                // Stop the old engine before the new one starts.
                stopUsage()
                frontTicker?.shutdown()
                frontTicker = null
                frontApp = null
                session?.stop()
                session = null
                lastHolds = null
                tunnelProfile = null
                lastSlow = ""
                lastNetwork = null
            }
            // detachFd hands ownership of the descriptor to the engine, so the interface object no
            // longer closes it.
            session = Mobile.start(tun.detachFd(), MTU, book, this)
            // Protection counts as wanted once an engine starts, and any stopped notice is
            // withdrawn.
            Settings.setProtectionWanted(this, true)
            Notices.cancel(this, Notices.ID_STOPPED)
            // Reapply temporary allowances for the time they have left.
            session!!.apply {
                // Remaining time is rounded down to seconds, with a minimum of 1. For example,
                // 90,500 ms left gives 90 seconds.
                Settings.tempAllows(this@ShieldService).forEach { (app, until) ->
                    allowFor(
                        app,
                        ((until - System.currentTimeMillis()) / 1000).toInt()
                            .coerceAtLeast(1),
                    )
                }
            }
            // Watchers are registered only after the session exists, since their handlers return
            // early without one.
            watchPackages()
            watchNetworks()
            applyState()
            applyVpn()
            startUsage()
            // The foreground app is polled every second.
            frontApp = FrontApp(this)
            // The executor uses a fixed delay, so a slow poll pushes the next one back rather than
            // piling up.
            frontTicker = Executors.newSingleThreadScheduledExecutor()
                .also { it.scheduleWithFixedDelay(::watchFront, 1, 1, TimeUnit.SECONDS) }
            ShieldState.set(ShieldState.Status.On)
            Surfaces.refresh(this)
            // After an update, check that the connection still works.
            if (Settings.afterUpdate(this)) {
                Settings.setAfterUpdate(this, false)
                checkAfterUpdate()
            }
        } catch (_: Exception) {
            // On any failure, a half-started engine is stopped before fail reports the error.
            session?.stop()
            session = null
            fail(getString(R.string.start_failed))
        }
    }

    private fun startUsage() {
        // Idempotent; the first save comes five seconds after the start.
        if (ticker != null) return
        ticker = Executors.newSingleThreadScheduledExecutor()
            .also { it.scheduleWithFixedDelay(::saveUsage, 5, 5, TimeUnit.SECONDS) }
    }

    private fun stopUsage() {
        ticker?.shutdown()
        ticker = null
        // The final save still reads the session, and the meter is reset afterwards, ready for the
        // next engine.
        saveUsage()
        meter.reset()
    }

    /** A study site was refused. Said at most once every twenty seconds, so a page
     *  that makes many requests the moment it loads is still one notice. */
    private var restingToldAt = 0L
    /**
     * Sends at most one notice per twenty seconds. The pattern loses one leading dot and has its
     * first letter lowercased; for example, ".Wiki" becomes "wiki".
     */
    private fun tellResting(name: String, pattern: String) {
        val now = System.currentTimeMillis()
        if (now - restingToldAt < 20_000) return
        restingToldAt = now
        val site = pattern.removePrefix(".")
            .replaceFirstChar { it.lowercase() }
        Notices.resting(this, getString(R.string.study_site_resting, name, site))
    }

    private fun unwatchNetworks() {
        if (!watching) return
        watching = false
        // Unregister errors are ignored. The maps are emptied, so a later start rebuilds them from
        // fresh callbacks.
        try {
            cm.unregisterNetworkCallback(watcher)
        } catch (_: RuntimeException) {
        }
        networks.clear()
        links.clear()
        lastNetwork = null
        Extras.resetNetworks()
    }

    private fun unwatchPackages() {
        if (!watchingPackages) return
        watchingPackages = false
        // Each receiver is unregistered separately, so a failure on one does not skip the other.
        try {
            unregisterReceiver(packages)
        } catch (_: RuntimeException) {
        }
        try {
            unregisterReceiver(screen)
        } catch (_: RuntimeException) {
        }
    }

    private fun watchNetworks() {
        if (watching) return
        // Only non-VPN internet networks are tracked, so the shield's own tunnel never appears as
        // a candidate.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()
        cm.registerNetworkCallback(request, watcher)
        watching = true
    }

    private fun watchPackages() {
        if (watchingPackages) return
        // From API 33 the receivers are registered as not exported, so other apps cannot send them
        // broadcasts.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(screen, IntentFilter(Intent.ACTION_SCREEN_OFF), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(screen, IntentFilter(Intent.ACTION_SCREEN_OFF))
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addDataScheme("package")
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(packages, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(packages, filter)
        }
        watchingPackages = true
    }

    // --- Foreground ---

    private fun watchFront() {
        // Runs each second on the front thread. A runtime error skips only this round.
        try {
            val active = session ?: return
            val front = frontApp ?: return
            // Without a loaded rule book, nothing is pushed.
            val book = Rules.book.value?.let { Licence.enforced(it) } ?: return
            val onlyInUse = book.groups.values.any { it.onlyInUse == true } ||
                book.apps.values.any { it.policy.onlyInUse == true }
            val quiet = book.quiet
            val quietLimit = quiet != null && quiet.on && quiet.limitMin > 0
            val screenOnRules = book.groups.values.any { it.screenOn == true }
            // The foreground is only polled when some rule depends on it.
            val watchingFront = onlyInUse || screenOnRules || Settings.secureSession(this) ||
                book.priority.isNotEmpty() || quietLimit
            var open: Set<String> = emptySet()
            // When no rule needs the foreground, no poll happens and open stays empty.
            if (watchingFront) {
                val changed = front.poll()
                // Screen-off is recognised by the exact idle text that the poller returns for an
                // empty app.
                val screenOff = front.idle("") == "Blocked: the screen is off."
                open = front.openApps()
                val seen = open + front.busyApps()
                // The engine rechecks flows only when only-while-open rules exist and something
                // changed: the foreground, the screen state or the set of open and busy apps.
                if (changed || screenOff != screenWasOff || seen != openBefore) {
                    screenWasOff = screenOff
                    openBefore = seen
                    if (onlyInUse) active.recheck()
                }
                // With the screen off, or usage access not working, no app counts as open.
                if (screenOff || !front.working) open = emptySet()
            }
            // Quiet time counts only while the poller works and the screen is on.
            val (quietHold, quietSpent) = watchQuiet(
                book, front,
                watchingFront && front.working && front.idle("") != "Blocked: the screen is off.",
            )
            Modes.update { it.copy(usageAccessMissing = watchingFront && !front.working) }
            // The foreground app is passed only while some app is open, and busy apps only while
            // the poller works.
            applyHolds(
                book, open, quietHold, quietSpent, watchStudy(book),
                if (open.isNotEmpty()) front.front() else "",
                if (watchingFront && front.working) front.busyApps() else emptySet(),
            )
        } catch (_: RuntimeException) {
        }
    }

    /** Counts quiet-time use of covered apps and returns whether quiet time holds
     *  and whether its daily allowance is spent. */
    private fun watchQuiet(book: RuleBook, app: FrontApp?, counting: Boolean): Pair<Boolean, Boolean> {
        val quiet = book.quiet
        val now = System.currentTimeMillis()
        if (quiet != null && quiet.on) {
            val zone = ZoneId.systemDefault()
            val today = Instant.ofEpochMilli(now).atZone(zone).toLocalDate().toEpochDay()
            // On a new day the counter reloads today's saved use, or 0 if the saved day differs,
            // so a restart keeps the day's use.
            if (quietDay != today) {
                quietDay = today
                quietUsed = if (Settings.quietUsedDay(this) == today) Settings.quietUsedMillis(this) else 0L
                quietSavedAt = quietUsed
            }
            if (quiet.limitMin > 0 && counting && app != null) {
                val front = app.front()
                // Each poll adds the time since the previous poll, capped at 5,000 ms. For
                // example, polls one second apart add 1,000 each, while a 12-second gap adds only
                // 5,000.
                val step = if (quietTickAt == 0L) 0L else (now - quietTickAt).coerceIn(0L, 5000L)
                if (front.isNotEmpty() && book.quietCovers(front)) quietUsed += step
                quietTickAt = now
                // Saved every twenty seconds of use.
                if (quietUsed - quietSavedAt >= 20_000L) {
                    Settings.setQuietUsed(this, today, quietUsed)
                    quietSavedAt = quietUsed
                }
            } else {
                // When not counting, the next counting poll starts with a zero step.
                quietTickAt = 0L
            }
            // Spent once use reaches the limit; for example, a 30-minute limit is spent at
            // 1,800,000 ms.
            val spent = quiet.limitMin > 0 && quietUsed >= quiet.limitMin * 60_000L
            var extraUntil = Settings.quietExtraUntil(this)
            // An expired extra-time end reads as 0.
            if (extraUntil <= now) extraUntil = 0L
            // An admin-set quiet time that is not self-set holds with end 0, and is never shown as
            // spent.
            val adminHold = Fleet.state.value.admin && !quiet.self
            val hold = adminHold || extraUntil > 0L
            val until = if (adminHold) 0L else quiet.untilMillis(now, zone)
            // A changed end time makes the engine recheck.
            if (until != quietWasUntil) {
                quietWasUntil = until
                session?.recheck()
            }
            val usedMin = (quietUsed / 60_000).toInt()
            // The state object is kept when nothing differs, so observers see no update.
            Modes.update {
                if (it.quietUntil == until && it.quietSpent == (spent && !adminHold) &&
                    it.quietUsedMin == usedMin && it.quietExtraUntil == extraUntil
                ) {
                    it
                } else {
                    it.copy(
                        quietUntil = until,
                        quietSpent = spent && !adminHold,
                        quietUsedMin = usedMin,
                        quietExtraUntil = extraUntil,
                    )
                }
            }
            return hold to spent
        }
        // Quiet time off: counting stops, a previous end triggers one last recheck, and the
        // published state is zeroed.
        quietTickAt = 0L
        if (quietWasUntil != 0L) {
            quietWasUntil = 0L
            session?.recheck()
        }
        Modes.update {
            if (it.quietUntil == 0L && !it.quietSpent && it.quietExtraUntil == 0L && it.quietUsedMin == 0) {
                it
            } else {
                it.copy(quietUntil = 0L, quietSpent = false, quietUsedMin = 0, quietExtraUntil = 0L)
            }
        }
        return false to false
    }

    /** Publishes study time and returns whether it holds right now. */
    private fun watchStudy(book: RuleBook): Boolean {
        val study = book.study
        if (study != null && study.on) {
            val now = System.currentTimeMillis()
            // Under admin hold the end is 0, so no break applies.
            val adminHold = Fleet.state.value.admin && !study.self
            val until = if (adminHold) 0L else study.untilMillis(now, ZoneId.systemDefault())
            val breakUntil = if (until == 0L) {
                0L
            } else {
                Settings.studyBreakUntil(this).let { if (it <= now) 0L else it }
            }
            // A break is marked negative so starting one also triggers a recheck.
            val marker = if (breakUntil > 0L) -breakUntil else until
            // For example, an end of 5,000 with a break to 3,000 gives the marker -3,000. Starting
            // or ending the break changes the marker, and the engine rechecks.
            if (marker != studyWas) {
                studyWas = marker
                session?.recheck()
            }
            Modes.update {
                if (it.studyUntil == until && it.studyBreakUntil == breakUntil) {
                    it
                } else {
                    it.copy(studyUntil = until, studyBreakUntil = breakUntil)
                }
            }
            // Returns true only under admin hold or an active break.
            return adminHold || breakUntil > 0L
        }
        // Study off: a previous marker triggers one last recheck, and the state is zeroed.
        if (studyWas != 0L) {
            studyWas = 0L
            session?.recheck()
        }
        Modes.update {
            if (it.studyUntil == 0L && it.studyBreakUntil == 0L) it
            else it.copy(studyUntil = 0L, studyBreakUntil = 0L)
        }
        return false
    }

    private fun watchTunnel() {
        // Runs from applyVpn and from every sixth usage save. With no engine it does nothing.
        val active = session ?: return
        val now = System.currentTimeMillis()
        // The night update and the daily space trend run on their own threads. The space trend
        // runs at most once per epoch day.
        if (Updates.nightDue(this, now)) {
            Thread { Updates.nightUpdate(this, now) }.start()
        }
        val today = LocalDate.now().toEpochDay()
        if (today != spaceNoted) {
            spaceNoted = today
            Thread {
                try {
                    SpaceTrend.daily(this)
                } catch (_: Exception) {
                }
            }.start()
        }
        val vpnOn = Settings.vpnOn(this)
        val profile = vpnProfile
        if (vpnOn && profile != null) {
            try {
                // lastHandshake is read in seconds and scaled to milliseconds.
                val status = JSONObject(active.tunnelStatus())
                val at = System.currentTimeMillis()
                val handshake = status.optLong("lastHandshake") * 1000
                // Connected means three things. The tunnel is up. The handshake is no earlier than
                // one second before the current tunnel started, so a handshake from before a
                // profile switch does not count. And either the handshake is within 180,000 ms or
                // the status is marked quiet.
                val connected = status.optBoolean("up") && handshake >= tunnelSince - 1000 &&
                    (at - handshake < 180_000L || status.optBoolean("quiet"))
                val web = connected && status.optBoolean("web")
                val boost = status.optJSONObject("boost")
                // Boost state is 2 when resting, 1 when ready, otherwise 0, and always 0 when not
                // connected.
                val boostState = if (boost != null && connected) {
                    when {
                        boost.optBoolean("resting") -> 2
                        boost.optBoolean("ready") -> 1
                        else -> 0
                    }
                } else {
                    0
                }
                if (connected) lastConnectedAt = at
                // Waiting time runs from the later of the tunnel start and the last connected
                // moment.
                val words = LinkWait.words(
                    connected, Modes.state.value.signInNeeded, bestNetwork() != null,
                    at - maxOf(tunnelSince, lastConnectedAt),
                )
                Modes.update {
                    it.copy(
                        tunnel = if (connected) Modes.Tunnel.Connected else Modes.Tunnel.Connecting,
                        tunnelWeb = web,
                        tunnelWait = words,
                        boost = boostState,
                        boostCarried = boost?.optLong("carried") ?: 0L,
                    )
                }
                Vpn.keyCare(this, connected, tunnelSince, at)
                // The report time is stamped before the sync thread starts, so the next check does
                // not start a second sync.
                if (connected && Fleet.due(this, at)) {
                    Settings.setFleetReported(this, at)
                    Thread {
                        Fleet.sync(this, false)
                        if (Vpn.state.value.admin) {
                            Fleet.overview(this)?.let { Fleet.tellAlerts(this, it) }
                        }
                    }.start()
                }
                if (connected && Updates.dailyDue(this, at)) {
                    Thread { Updates.check(this, false) }.start()
                }
                if (Settings.autoSwitch(this)) {
                    // Automatic switching first asks the watch whether traffic has gone silent
                    // while a network is present.
                    var silent = watch.silent(
                        at, bestNetwork() != null, status.optLong("sent"), status.optLong("received"),
                    )
                    // The server's delay is checked at most every five minutes, and not on metered links.
                    if (!silent && connected && !metered && at - slowCheckAt >= 300_000L) {
                        slowCheckAt = at
                        val server = JSONObject(active.serverStatus())
                        silent = watch.slow(server.optBoolean("ok"), server.optInt("ms"))
                    }
                    // On silence or slowness, the next server is taken from the list and the watch
                    // restarts. With no next server, nothing switches.
                    if (silent) {
                        val state = Vpn.state.value
                        val next = ServerWatch.next(state.servers, state.server)
                        watch.reset()
                        if (next != null) {
                            val message = getString(R.string.server_switched)
                            Vpn.useServer(this, next, message)
                            Notices.serverSwitched(this, message)
                        }
                    }
                }
            } catch (_: Exception) {
            }
        } else {
            // No tunnel is wanted or possible: the state is NotEnrolled when the switch is on
            // without a profile, and Off otherwise. Partner and update checks run here instead.
            Modes.update {
                it.copy(
                    tunnel = if (vpnOn) Modes.Tunnel.NotEnrolled else Modes.Tunnel.Off,
                    tunnelWait = LinkWait.Words.None,
                )
            }
            partnerCheckIn()
            if (Updates.siteAllowed(this) && Updates.dailyDue(this, System.currentTimeMillis())) {
                Thread {
                    Updates.check(this, false)
                    DeskUpdate.daily(this)
                }.start()
            }
        }
    }

    companion object {
        const val ACTION_ALLOW_ALWAYS = "com.tallavik.app.action.ALLOW_ALWAYS"
        const val ACTION_ALLOW_OPEN = "com.tallavik.app.action.ALLOW_OPEN"
        const val ACTION_ALLOW_TEMP = "com.tallavik.app.action.ALLOW_TEMP"
        const val ACTION_BLOCK_ALL = "com.tallavik.app.action.BLOCK_ALL"
        const val ACTION_KEEP_BLOCKED = "com.tallavik.app.action.KEEP_BLOCKED"
        const val ACTION_START = "com.tallavik.app.action.START"
        const val ACTION_STOP = "com.tallavik.app.action.STOP"
        private const val ADDRESS4 = "10.111.0.2"
        private const val ADDRESS6 = "fd00:e5::2"
        const val BURST_BYTES = 52428800L
        const val BURST_MILLIS = 600000L
        const val CATCH_UP_MILLIS = 3600000L
        private const val DNS4 = "10.111.0.1"
        private const val DNS6 = "fd00:e5::1"
        const val EXTRA_APP = "app"
        const val MTU = 1400
        private const val TEMP_ALLOW_SECONDS = 600
        /**
         * Time before updateOver tries a restart after closeForUpdate: 180,000 ms, or three
         * minutes.
         */
        private const val UPDATE_WAIT_MILLIS = 180000L

        /**
         * The live service instance, set in onCreate and cleared in onDestroy.
         */
        @Volatile
        private var running: ShieldService? = null

        /**
         * The engine session. Only this class sets it; the rest of the app reads it to tell
         * whether the engine runs.
         */
        @Volatile
        var session: Session? = null
            private set

        /**
         * Saved VPN profile name, read by applyVpn and autoVpn. Null means there is no profile.
         */
        @Volatile
        var vpnProfile: String? = null

        /**
         * True while a service instance exists, even before the engine starts.
         */
        val interfaceUp: Boolean
            get() = running != null

        /** Takes the shield down ahead of an app update and brings it back later. */
        fun closeForUpdate(context: Context) {
            val app = context.applicationContext
            // Acts only when an engine runs and protection is wanted. The stamp tells updateOver
            // that a restart is owed.
            if (session != null && Settings.protectionWanted(app)) {
                Settings.setClosedForUpdate(app, System.currentTimeMillis())
                val service = running
                if (service != null) {
                    // Takes the same monitor as the synchronized shutDown and startShield, so the
                    // shutdown cannot interleave with a start.
                    synchronized(service) {
                        service.shutDown(ShieldState.Status.Starting, "")
                    }
                    service.stopSelf()
                }
                // The restart attempt is posted to the main looper and runs three minutes later.
                Handler(Looper.getMainLooper()).postDelayed({ updateOver(app) }, UPDATE_WAIT_MILLIS)
            }
        }

        /** Counts the app's own traffic against today's usage. */
        fun countOwn(context: Context, up: Long, down: Long) {
            // Nothing is booked when both counts are 0 or less; a negative count becomes 0.
            if (up > 0L || down > 0L) {
                try {
                    // Booked to the service's bucket. Without a service, it goes to mobile when
                    // the last published state was metered.
                    val net = running?.usageNet ?: if (Modes.state.value.metered) 1 else 0
                    val db = UsageDb.get(context)
                    val day = UsageDb.dayNumber(LocalDate.now())
                    db.add(day, net, mapOf(context.packageName to Bytes(maxOf(up, 0L), maxOf(down, 0L))))
                } catch (_: Exception) {
                }
            }
        }

        fun linkDelay(): Int {
            try {
                val status = JSONObject(session?.serverStatus() ?: "{}")
                // Returns the server delay in milliseconds. It returns -1 without a session, after
                // a failed check, or when the status is not readable JSON.
                if (status.optBoolean("ok")) return status.optInt("ms")
            } catch (_: Exception) {
            }
            return -1
        }

        /** Resolves [host] on the physical network, outside the tunnel. */
        fun lookupOutside(host: String): String {
            // Returns an empty string when no service or no network is known. Otherwise the
            // addresses are joined with commas.
            val network = running?.bestNetwork() ?: return ""
            return try {
                network.getAllByName(host).joinToString(",") { it.hostAddress ?: "" }
            } catch (_: Exception) {
                ""
            }
        }

        fun otherVpnActive(context: Context): Boolean {
            // Always false while this app's own engine runs.
            if (session != null) return false
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
            val active = manager.activeNetwork ?: return false
            val capabilities = manager.getNetworkCapabilities(active) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }

        /**
         * Returns true when no service runs.
         */
        fun protectSocket(fd: Int): Boolean = running?.protect(fd) ?: true

        fun refreshModes() {
            val service = running ?: return
            // Re-evaluates network state and the tunnel on a new thread.
            Thread {
                service.applyState()
                service.applyVpn()
            }.start()
        }

        fun refreshVpn() {
            running?.applyVpn()
        }

        fun reopen(context: Context) {
            val service = running
            // Does a forced rebuild, only while an engine runs. It runs on a new thread, since
            // startShield takes the service's lock.
            if (service == null || session == null) return
            Thread { service.startShield(true) }.start()
        }

        /**
         * Returns an empty object when there is no session or the result is not JSON.
         */
        fun speedTest(): JSONObject = try {
            JSONObject(session?.speedTest() ?: "{}")
        } catch (_: Exception) {
            JSONObject()
        }

        fun start(context: Context) {
            // The wish is stored and the state shows Starting before the foreground service is
            // asked to start.
            Settings.setProtectionWanted(context, true)
            ShieldState.set(ShieldState.Status.Starting)
            context.startForegroundService(
                Intent(context, ShieldService::class.java).setAction(ACTION_START),
            )
        }

        fun stop(context: Context) {
            // Clearing the wish first means onDestroy, onRevoke and updateOver no longer treat the
            // shield as wanted.
            Settings.setProtectionWanted(context, false)
            context.startService(Intent(context, ShieldService::class.java).setAction(ACTION_STOP))
            Fleet.tellProtectionOff(context.applicationContext)
        }

        /** Trusts the current Wi-Fi, or forgets the trusted one. */
        fun trustCurrentNetwork(trust: Boolean): Boolean {
            val service = running ?: return false
            val network = service.bestNetwork()
            val wifi = network?.let(service.networks::get)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            // Only Wi-Fi can be trusted. Forgetting always succeeds while the service runs, and
            // either change refreshes state.
            if (trust && !wifi) return false
            service.trusted = if (trust) network else null
            refreshModes()
            return true
        }

        fun updateOver(context: Context) {
            val app = context.applicationContext
            // Acts once per stamp, then clears it. The shield restarts only if no engine runs,
            // protection is wanted and consent still holds; otherwise a notice asks the user to
            // act.
            if (Settings.closedForUpdate(app) != 0L) {
                Settings.setClosedForUpdate(app, 0L)
                if (session == null && Settings.protectionWanted(app)) {
                    try {
                        if (VpnService.prepare(app) == null) {
                            start(app)
                        } else {
                            Notices.needsYou(app)
                        }
                    } catch (_: RuntimeException) {
                        Notices.needsYou(app)
                    }
                }
            }
        }
    }
}
