package com.tallavik.app.shield

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import com.tallavik.mobile.Mobile
import com.tallavik.mobile.Site
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * Keeps the licence desk app ([PACKAGE]) up to date from the owner site.
 *
 * The desk has its own downloaded file, its own install session and its
 * own [State].
 */
object DeskUpdate {
    /** The desk's application id. */
    const val PACKAGE = "com.tallavik.owner"

    data class State(val step: Step = Step.Idle, val name: String = "", val size: Long = 0)

    enum class Step { Idle, Checking, NeedSite, Offline, Unverified, UpToDate, Found, Downloading,
        Stopped, Ready, NeedPermission, Confirming, NotInstalled }

    private val current = MutableStateFlow(State())
    val state: StateFlow<State> = current

    private fun file(context: Context): File =
        File(File(context.filesDir, "update").also { it.mkdirs() }, "eagle-shield-owner.apk")

    /** The owner site the desk's updates come from. */
    private fun site(): Site? = Mobile.newOwnerSite("https://downloads.example/shield/", Updates.way())

    /**
     * Checking and Downloading are the only in-flight steps, so check and download return early
     * while either runs and never share the file or state at once.
     */
    private val busy get() = current.value.step == Step.Checking ||
        current.value.step == Step.Downloading

    /** True only when a site and a key are both set and the desk is installed. */
    fun here(context: Context): Boolean =
        "https://downloads.example/shield/".isNotEmpty() &&
            "N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=".isNotEmpty() && installedCode(context) >= 0

    /** What runs on its own each day: look, and notify once per version. */
    fun daily(context: Context) {
        if (!here(context)) return
        check(context)
        val now = current.value
        // Only Found and Ready carry a newer version name worth a notice.
        if (now.step != Step.Found && now.step != Step.Ready) return
        // The version name is stored before the notice goes out, so the same version never
        // notifies twice, even across days.
        if (Settings.deskTold(context) == now.name) return
        Settings.setDeskTold(context, now.name)
        Notices.fleet(context, "A newer licence desk is ready: version ${now.name}. " +
            "Open More, then Updates, to install it. Your licence key and book are kept.")
    }

    /** Look for a newer desk on the owner site. */
    fun check(context: Context) {
        if (busy || !here(context)) return
        if (!Updates.siteAllowed(context)) { set(Step.NeedSite); return }
        val mine = installedCode(context)
        set(Step.Checking)
        // A missing site, a throw or an unparsable answer all become an empty object with no
        // "state", which ends as Offline and counts no traffic.
        val m = try {
            JSONObject(site()?.checkUpdate("N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=", mine) ?: "{}")
        } catch (e: Exception) {
            JSONObject()
        }
        // Traffic is counted only when the site gave an answer.
        if (m.has("state") && m.optString("state") != "offline") {
            ShieldService.countOwn(context, 1024L, 5120L)
        }
        when (m.optString("state")) {
            "available" -> {
                val size = m.optLong("size")
                // A file already at the full size is ready to install.
                val done = size > 0 && file(context).length() == size
                set(if (done) Step.Ready else Step.Found, m.optString("name"), size)
            }
            "current" -> { tidy(context); set(Step.UpToDate) }
            "unverified" -> { tidy(context); set(Step.Unverified) }
            else -> set(Step.Offline)
        }
    }

    /** Download the found desk and, once it verifies, hand it to the
     *  installer. */
    fun download(context: Context) {
        if (busy || !here(context)) return
        if (!Updates.siteAllowed(context)) { set(Step.NeedSite); return }
        set(Step.Downloading)
        val before = file(context).length()
        val status = try {
            site()?.downloadUpdate("N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=", file(context).path)
                ?: "stopped"
        } catch (e: Exception) {
            "stopped"
        }
        // Only the bytes this download added are counted.
        val moved = maxOf(0L, file(context).length() - before)
        ShieldService.countOwn(context, 1024L, 5120L + moved)
        // An empty status means the file finished and verified, and only then is it handed to the
        // installer.
        when (status) {
            "" -> { set(Step.Ready); install(context) }
            "unverified" -> set(Step.Unverified)
            else -> set(Step.Stopped)
        }
    }

    /**
     * Hand the finished file to the framework installer through a session,
     * whose result comes back to [UpdateReceiver].
     */
    private fun install(context: Context) {
        val apk = file(context)
        if (!apk.exists()) { set(Step.Stopped); return }

        // Without the unknown-sources grant the step waits in NeedPermission, and resumed calls
        // install again once the grant is given.
        if (!context.packageManager.canRequestPackageInstalls()) {
            set(Step.NeedPermission)
            return
        }

        val id: Int
        val session: PackageInstaller.Session
        try {
            val installer = context.packageManager.packageInstaller
            val params = PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL).apply {
                // Ties the session to the desk's package id.
                setAppPackageName(PACKAGE)
            }
            id = installer.createSession(params)
            session = installer.openSession(id)
        } catch (e: Exception) {
            set(Step.NotInstalled)
            return
        }

        try {
            session.use {
                // The whole file length is declared up front, and fsync runs before the stream
                // closes so every byte is on disk before commit.
                session.openWrite("eagle-shield-owner", 0, apk.length()).use { out ->
                    apk.inputStream().use { it.copyTo(out) }
                    session.fsync(out)
                }
                val receiver = Intent(context, UpdateReceiver::class.java)
                    .setPackage(context.packageName)
                    .putExtra("desk", true)
                // The installer adds its status extras to this intent when it fires, so the intent
                // must be mutable.
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                // Using the session id as the request code gives each session its own
                // PendingIntent.
                val sender = PendingIntent.getBroadcast(context, id, receiver, flags)
                session.commit(sender.intentSender)
            }
            set(Step.Confirming)
        } catch (e: Exception) {
            // A session whose write or commit failed is abandoned, so it holds no partial data.
            try { context.packageManager.packageInstaller.abandonSession(id) } catch (_: Exception) { }
            set(Step.NotInstalled)
        }
    }

    /** How many bytes of the desk have been downloaded so far. */
    fun got(context: Context): Long = file(context).length()

    /**
     * Gives -1 when the desk is absent. here() treats any code of 0 or more as installed, and
     * check sends this code to the site.
     */
    fun installedCode(context: Context): Long = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(PACKAGE, 0).longVersionCode
    } catch (e: Exception) {
        -1L
    }

    /** The installed desk's version name, or empty when it is not installed. */
    fun installedName(context: Context): String = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(PACKAGE, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The install did not go through. */
    internal fun notInstalled() { set(Step.NotInstalled) }

    /** The desk installed: the downloaded file is no longer needed. */
    internal fun installed(context: Context) {
        tidy(context)
        set(Step.UpToDate)
    }

    private fun tidy(context: Context) {
        file(context).delete()
        // Also removes the ".for" file kept next to the download.
        File(file(context).path + ".for").delete()
    }

    /** Called when the screen comes back, e.g. from the install permission page. */
    fun resumed(context: Context) {
        when (current.value.step) {
            Step.NeedPermission -> if (context.packageManager.canRequestPackageInstalls()) install(context)
            // No result arrived, but the installed version already matches
            // the downloaded one: the install went through.
            Step.Confirming, Step.Ready, Step.NotInstalled ->
                if (file(context).exists() && installedName(context) == current.value.name) {
                    tidy(context)
                    set(Step.UpToDate)
                }
            else -> Unit
        }
    }

    /**
     * Name and size carry over unless given, so a step change keeps the version that was found.
     */
    private fun set(step: Step, name: String = current.value.name, size: Long = current.value.size) {
        current.value = State(step, name, size)
    }
}
