package com.tallavik.app.shield

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import com.tallavik.mobile.Mobile
import com.tallavik.mobile.Site
import com.tallavik.mobile.Way
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import unnamed.InstallerHints
import unnamed.MutableState
import unnamed.PhoneLegion
import unnamed.ReadableState
import unnamed.StateFactory

/**
 * Self-update: checks for a newer build, downloads it into the app's files and hands it to the
 * package installer.
 */
object Updates {
    enum class Step { Idle, Checking, NotSetUp, NeedVpn, Offline, Unverified, UpToDate, Held,
        Downloading, Stopped, Ready, NeedPermission, Confirming, NotInstalled }

    data class State(
        val step: Step = Step.Idle,
        val name: String = "",
        val size: Long = 0,
        val fromSite: Boolean = false,
        val why: String = "",
    )

    private val current: MutableState<State> = StateFactory.create(State())
    val state: ReadableState<State> = current

    /** Set by [install]; true when the install runs without the user asking for it. */
    @Volatile internal var quiet = false

    /** Bytes counted as own usage for each update request, up and down. */
    const val OWN_ASK_UP = 1024L
    const val OWN_ASK_DOWN = 5120L

    const val DAY_MILLIS = 86_400_000L
    const val RETRY_MILLIS = 3_600_000L

    private fun set(step: Step, name: String = current.value.name,
                    size: Long = current.value.size, fromSite: Boolean = current.value.fromSite,
                    why: String = "") { current.value = State(step, name, size, fromSite, why) }

    private fun file(cx: Context): File = File(File(cx.filesDir, "update").apply { mkdirs() }, "eagle-shield.apk")

    /** The verified download remembered in settings, if any. */
    private fun kept(cx: Context): UpdateFlow.Kept? = UpdateFlow.keptRead(Settings.updateKept(cx))

    /** Shows a kept, complete download again, keeping a waiting step if [state] had one. */
    private fun restoreFrom(cx: Context, state: State): Boolean {
        val k = kept(cx) ?: return false
        // The kept record must match the file's length on disk.
        if (!UpdateFlow.finishedOffline(k, file(cx).length(), 269L))
            return false
        set(if (state.step in waiting) state.step else Step.Ready, k.name, k.size, state.fromSite)
        return true
    }

    /** Steps that a finished download keeps when it is found again. */
    private val waiting = setOf(Step.Ready, Step.NeedPermission, Step.Confirming, Step.NotInstalled)

    /** Bytes of the update file on disk so far. */
    fun got(cx: Context): Long = file(cx).length()

    /** Estimated bytes that arrived beyond [got], from the expected size. */
    private fun arrivedGuess(got: Long): Long = maxOf(0L, current.value.size - got)

    /** The update site may be used directly while the VPN is off or has no profile. */
    fun siteAllowed(cx: Context): Boolean =
        "https://updates.example/shield/".isNotEmpty() &&
        "N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=".isNotEmpty() &&
        (!Settings.vpnOn(cx) || ShieldService.vpnProfile == null)

    /** Socket protection and lookups for direct connections, or null while the interface is down. */
    internal fun way(): Way? = if (!ShieldService.interfaceUp) null else object : Way {
        override fun protect(fd: Int) = ShieldService.protectSocket(fd)
        override fun lookup(host: String) = ShieldService.lookupOutside(host)
    }

    private fun site(): Site? = Mobile.newPhoneSite("https://updates.example/shield/", way())

    /**
     * check and download return at once while either is running.
     */
    private val busy get() = current.value.step == Step.Checking || current.value.step == Step.Downloading

    /** Checks through the VPN session or directly against the update site; [ask] installs after a download. */
    fun check(cx: Context, ask: Boolean) {
        if (busy) return
        val held = current.value
        val session = ShieldService.session
        val mine = session != null && Settings.vpnOn(cx) && Modes.state.value.tunnel == Modes.Tunnel.Connected
        val site = !mine && siteAllowed(cx)
        if (!mine && !site) {
            // Returns either way; a kept, complete download is shown instead of NeedVpn.
            if (!restoreFrom(cx, held)) set(Step.NeedVpn, fromSite = false); return
        }
        set(Step.Checking, fromSite = site)
        val started = System.currentTimeMillis()
        // Stamped before the request, so a slow or failing check still counts as today's and
        // dailyDue does not fire again at once.
        Settings.setUpdateChecked(cx, started)    // when you pushed, not when you heard back
        val heard = try { JSONObject(if (site)
            this.site()?.checkUpdate("N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=", 269L) ?: "{}"
        else session!!.checkUpdate("N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=", 269L)) } catch (e: Exception) { JSONObject() }
        // The session's own check found nothing; let it ask the update site instead.
        val state = if (!site && heard.optString("state", "offline") == "offline") try {
            val own = JSONObject(session!!.checkUpdateSite("https://updates.example/shield/", "N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=",
                269L))
            if (own.optString("state", "offline") != "offline") own to true
            else own.let { o -> if (o.optString("why").isNotEmpty()) o else heard } to site
        } catch (e: Exception) { heard to site } else heard to site
        val r = state.first; val fromSite = state.second
        // Own usage is counted only when an answer arrived.
        if (r.has("state") && r.optString("state") != "offline")
            ShieldService.countOwn(cx, OWN_ASK_UP, OWN_ASK_DOWN)
        when (r.optString("state")) {
            "current" -> { set(Step.UpToDate); return }
            "unverified" -> { file(cx).delete(); Settings.setUpdateKept(cx, ""); set(Step.Unverified); return }
            "available" -> {
                val name = r.optString("name")
                val size = r.optLong("size")
                // Stored before deciding, so dailyDue stays due while Idle and this code is above
                // 269.
                Settings.setUpdateCode(cx, r.optLong("code"))
                // Already downloaded and verified: nothing to fetch.
                if (UpdateFlow.finished(kept(cx), r.optLong("code"), size, got(cx), 269L)) {
                    set(if (held.step in waiting) held.step else Step.Ready, name, size, fromSite)
                } else {
                    val k = kept(cx)
                    // A kept record for another code is dropped, so restoreFrom cannot show an
                    // older build as ready.
                    if (k != null && k.code != r.optLong("code")) Settings.setUpdateKept(cx, "")
                    // Download at once only through the tunnel, on an unmetered link and not at sea.
                    if (site || Modes.state.value.metered || Settings.atSea(cx))
                        set(Step.Held, name, size, fromSite)
                    else { set(Step.Idle, name, size, fromSite); download(cx, ask) }
                }
                return
            }
            else -> {}   // offline or unknown
        }
        // An unanswered unattended check becomes due again after RETRY_MILLIS instead of a day.
        if (!ask) Settings.setUpdateChecked(cx, started - (DAY_MILLIS - RETRY_MILLIS))
        if (!restoreFrom(cx, held)) set(Step.Offline, why = r.optString("why"))
    }

    /** Due once a day, or at once while a newer version is known but not fetched. */
    fun dailyDue(cx: Context, now: Long): Boolean =
        "N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=".isNotEmpty() && !busy &&
            (now - Settings.updateChecked(cx) >= DAY_MILLIS ||
             (current.value.step == Step.Idle && Settings.updateCode(cx) > 269L))

    /** Downloads the update into the app's files; installs it afterwards when [ask]. */
    fun download(cx: Context, ask: Boolean) {
        if (busy) return
        val site = current.value.fromSite
        val mine = ShieldService.session
        // A site-marked download goes through the session when direct access is not allowed and
        // the tunnel is connected.
        val viaVpn = site && !siteAllowed(cx) && mine != null && Modes.state.value.tunnel == Modes.Tunnel.Connected
        if (site && !viaVpn && !siteAllowed(cx)) { set(Step.NeedVpn); return }
        if (!site && mine == null) { set(Step.Stopped); return }
        // Stop early when the free space can't hold the download.
        val before = got(cx)
        // Checked before Downloading is set, with the bytes already on disk.
        if (!SpaceTrend.updateFits(Storage.space(cx).first, current.value.size, before)) {
            set(Step.Stopped, why = "space"); return
        }
        set(Step.Downloading)
        // Any exception ends as "stopped", so state never stays at Downloading.
        val result = try {
            when {
                viaVpn -> mine!!.downloadUpdateSite("https://updates.example/shield/", "N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=", file(cx).path)
                site -> this.site()?.downloadUpdate("N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=", file(cx).path) ?: "stopped"
                else -> mine!!.downloadUpdate("N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=", file(cx).path)
            }
        } catch (e: Exception) { "stopped" }
        // Count the request and the bytes that arrived; for an unverified result, estimate them
        // from the expected size.
        ShieldService.countOwn(cx, OWN_ASK_UP, OWN_ASK_DOWN + (if (result == "unverified")
            arrivedGuess(before) else maxOf(0L, got(cx) - before)))
        when (result) {
            "" -> { // verified; remember it so a later start can show it as ready again
                // The record holds code, size on disk and name; restoreFrom later matches it
                // against the file length.
                Settings.setUpdateKept(cx, UpdateFlow.keptWrite(UpdateFlow.Kept(Settings.updateCode(cx), got(cx), current.value.name)))
                set(Step.Ready); if (ask) install(cx)
            }
            "unverified" -> { Settings.setUpdateKept(cx, ""); set(Step.Unverified) }
            else -> set(Step.Stopped)
        }
    }

    /** Hands the downloaded file to the package installer; [quiet] marks an unattended install. */
    fun install(cx: Context, quiet: Boolean = false) {
        val f = file(cx)
        // Without the file, the kept record is cleared so no later restore shows Ready.
        if (!f.exists()) { Settings.setUpdateKept(cx, ""); set(Step.Stopped); return }
        this.quiet = quiet
        if (!cx.packageManager.canRequestPackageInstalls()) {
            if (quiet) Notices.updateWaiting(cx, current.value.name)
            set(Step.NeedPermission); return
        }
        try {
            val inst = cx.packageManager.packageInstaller
            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
                .apply {
                    setAppPackageName(cx.packageName)
                    if (quiet && Build.VERSION.SDK_INT >= 31) InstallerHints.markUserAction(this)
                }
            val id = inst.createSession(params)
            try { inst.openSession(id).use { session ->
                session.openWrite("eagle-shield", 0, f.length()).use { out ->
                    f.inputStream().use { it.copyTo(out) }
                    session.fsync(out)
                }
                // The session id is the request code, giving each session its own PendingIntent.
                // FLAG_MUTABLE lets the installer add its status extras.
                val intent = PendingIntent.getBroadcast(cx, id,
                    Intent(cx, UpdateReceiver::class.java).setPackage(cx.packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                ShieldService.closeForUpdate(cx)
                session.commit(intent.intentSender)
            } } catch (e: Exception) { inst.abandonSession(id); throw e }
            set(Step.Confirming)
        } catch (e: Exception) {
            // Any failure, including one after closeForUpdate, calls updateOver and ends at
            // NotInstalled.
            ShieldService.updateOver(cx); set(Step.NotInstalled)
        }
    }

    /** Installs once the user has granted the install permission that was missing. */
    fun allowed(cx: Context) {
        if (current.value.step == Step.NeedPermission && cx.packageManager.canRequestPackageInstalls())
            install(cx)
    }

    fun restore(cx: Context): Boolean = !busy && restoreFrom(cx, current.value)

    internal fun notInstalled() = set(Step.NotInstalled)

    // --- Night ---

    /** Local calendar day of [at]; the night update runs once per day. */
    private fun night(at: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(at))

    fun nightDue(cx: Context, now: Long): Boolean {
        if ("N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=".isEmpty() || busy || !Settings.autoUpdate(cx)) return false
        // Only in the small hours, before five.
        if (Calendar.getInstance().apply { timeInMillis = now }[Calendar.HOUR_OF_DAY]
            >= 5) return false
        return Settings.autoUpdateNight(cx) != night(now)
    }

    /** Unattended update: check, then download and install unless at sea. */
    fun nightUpdate(cx: Context, now: Long) {
        val stamp = night(now)
        // Stamped first, so a failing run is not retried the same night.
        Settings.setAutoUpdateNight(cx, stamp)
        val step = current.value.step
        // No new check while a download or install is already pending.
        if (step != Step.Held && step != Step.Stopped && step != Step.Ready && step != Step.NotInstalled)
            check(cx, ask = false)

        val held = current.value
        if (Settings.atSea(cx)) {
            if (held.step == Step.Held || held.step == Step.Stopped)
                Notices.updateAtSea(cx, held.name, held.size)
            return
        }
        // download runs with ask = false, so the following line performs the only install of this
        // run.
        if (current.value.step == Step.Held || current.value.step == Step.Stopped) download(cx, ask = false)
        if (current.value.step == Step.Ready || current.value.step == Step.NotInstalled) install(cx, quiet = true)
    }

    /** Drops the downloaded file once the installed version has caught up with it. */
    fun tidy(cx: Context) {
        // The file is kept while the stored update code is above 269.
        if (Settings.updateCode(cx) > 269L) return
        file(cx).delete()
        File(PhoneLegion.join(file(cx).path, ".for")).delete()
        Settings.setUpdateKept(cx, "")
    }
}
