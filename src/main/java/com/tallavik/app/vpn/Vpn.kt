package com.tallavik.app.vpn

import android.content.Context
import android.os.Build
import android.util.Base64

import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import com.tallavik.mobile.Mobile
import com.tallavik.mobile.Protector

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONObject

/**
 * This phone's own VPN: enrolment from an invite link, moving the profile to another phone,
 * the choice of server and the rotation of the device key.
 */
object Vpn {
    private const val PROFILE = "vpn_profile"      // sealed; carries the private key
    private const val PENDING = "vpn_pending"       // the invite link and the device key made for it
    private const val MOVE_PREFIX = "tallavik://move#"   // move this VPN to another phone

    /** The enrolled profile, or null when this phone has none. */
    @Volatile
    private var profile: JSONObject? = null

    data class State(
        val enrolled: Boolean = false,
        val deviceName: String = "",
        val admin: Boolean = false,
        val own: Boolean = false,          // the profile is marked as a member's
        val licence: String = "",
        val servers: List<String> = emptyList(),   // every server in the profile
        val server: String = "",                   // the one chosen for the tunnel
        // A notice for the VPN card, cleared by clearNotice().
        val notice: String = "",
    )

    private val current = MutableStateFlow(State())
    val state: StateFlow<State> = current

    /// A link to move this VPN to another phone. It carries the profile's private key.
    fun moveLink(context: Context): String? {
        val p = profile ?: return null
        // The profile plus the fleet pin, the fleet key and the personal flag, wrapped in
        // URL-safe base64.
        val body = JSONObject()
            .put("profile", p.toString())
            .put("pin", Settings.fleetPin(context))
            .put("key", Fleet.exportKey(context))
            .put("personal", Settings.personal(context))
            .toString()
        val b64 = Base64.encodeToString(
            body.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        // moveLink writes no padding; adoptMove reads it back with the same URL-safe alphabet.
        return "$MOVE_PREFIX$b64"
    }

    /// Removes this phone's VPN profile and everything tied to it.
    @Synchronized
    fun forget(context: Context) {
        Sealed.delete(context, PROFILE)
        Sealed.delete(context, PENDING)
        Settings.setVpnOn(context, false)
        // load() below only hands the service a profile when there is one, so the service's
        // profile is cleared here.
        ShieldService.vpnProfile = null
        Fleet.left(context)
        Licence.left(context)
        load(context)
        ShieldService.refreshVpn()
    }

    private fun protector(): Protector = Protector { ShieldService.protectSocket(it) }

    /// The saved server if the profile still has it, else the profile's first one.
    private fun chosen(c: Context, p: JSONObject?): String {
        val list = servers(p)
        // A saved server the profile no longer lists is dropped; an empty list gives "".
        return Settings.server(c).takeIf { it in list } ?: list.firstOrNull().orEmpty()
    }

    /// The profile's servers: the "endpoints" list, or else its single "endpoint".
    private fun servers(p: JSONObject?): List<String> {
        if (p == null) return emptyList()
        val list = p.optJSONArray("endpoints")?.let { arr -> (0 until arr.length()).map { arr.getString(it) } }
            ?: emptyList()
        if (list.isNotEmpty()) return list
        // A non-empty "endpoints" list wins; an empty or absent one falls back to "endpoint".
        return p.optString("endpoint").takeIf { it.isNotEmpty() }?.let { listOf(it) } ?: emptyList()
    }

    fun apply(context: Context) {
        ShieldService.vpnProfile = activeProfile(context)
        ShieldService.refreshVpn()
    }

    /**
     * Connect to another server of the profile. Only a server the profile lists is taken;
     * the choice is saved and handed to the service.
     */
    @Synchronized
    fun useServer(context: Context, endpoint: String, notice: String = "") {
        // An unlisted endpoint is ignored without a notice.
        if (endpoint !in servers(profile)) return
        Settings.setServer(context, endpoint)
        publish(context, notice)
        apply(context)
    }

    /**
     * Measure every server of the profile. The chosen one is asked over the live session
     * while the VPN is on; the others are probed directly.
     *
     * Network: call off the main thread.
     */
    fun probeAll(context: Context): Map<String, ServerWatch.Probe> {
        val p = profile ?: return emptyMap()
        val chosen = chosen(context, p)
        val live = ShieldService.session
        return servers(p).associateWith { ep ->
            val json = if (ep == chosen && live != null && Settings.vpnOn(context)) live.serverStatus()
            else Mobile.probeServer(p.toString(), ep, protector())
            try {
                val s = JSONObject(json)
                ServerWatch.Probe(s.optBoolean("ok"), s.optInt("ms"), s.optInt("busy"), s.optInt("online"))
            } catch (e: Exception) {
                // A reply that is not JSON counts as a failed probe with zeros.
                ServerWatch.Probe(false, 0, 0, 0)
            }
        }
    }

    @Synchronized
    fun load(context: Context) {
        // An unreadable sealed profile is treated as no profile.
        profile = Sealed.read(context, PROFILE)?.let {
            try { JSONObject(it) } catch (e: Exception) { null }
        }
        publish(context)
        Fleet.refresh(context)
        Licence.refresh(context)
        val correct = activeProfile(context)
        // With no profile the service keeps whatever it had; forget() clears it itself.
        if (correct != null) ShieldService.vpnProfile = correct
    }

    @Volatile
    private var keyTriedAt = 0L

    @Synchronized
    private fun keep(c: Context, next: String, save: Boolean) {
        // keep() never creates a profile: with none loaded, or an empty string, nothing is
        // written.
        if (next.isEmpty() || profile == null) return
        // Sealed before the in-memory swap.
        Sealed.write(c, PROFILE, next)
        profile = JSONObject(next)
        if (save) apply(c)
    }

    /** Watch the device key: swap back to the other key, store a settled key, or ask the
        server for a new one when a change is due, at most once every six hours. */
    fun keyCare(
        context: Context,
        overdue: Boolean,
        pinged: Long,
        now: Long,
    ) {
        val p = profile ?: return
        val json = p.toString()

        if (!overdue) {
            // A swap back needs another key and more than 30 seconds since pinged; now is in
            // milliseconds and is passed on in seconds.
            if (!Mobile.hasOtherKey(json) || now - pinged <= 30_000L) return
            keep(context, Mobile.swapKeys(json, now / 1000), save = true)
            return
        }

        // Settle first, fetch second: a finished change needs no session at all.
        Mobile.keySettled(json).takeIf { it.isNotEmpty() }?.let {
            // save = false: the settled key is sealed but not handed to the tunnel.
            keep(context, it, save = false)
            return
        }
        if (!Mobile.keyChangeDue(json, now / 1000)) return
        // 21_600_000 ms is six hours. The attempt is stamped before the session check, so having
        // no live session still counts as a try.
        if (now - keyTriedAt < 21_600_000L) return
        keyTriedAt = now
        val live = ShieldService.session ?: return
        // The two requests run on their own thread so keyCare returns at once; keep() is
        // synchronized with the other Vpn methods.
        Thread {
            try {
                val page = JSONObject(live.ask("POST", "/rotate", ""))
                if (!page.optBoolean("ok")) return@Thread
                val line = Mobile.takeNextKey(json, page.optString("body"))
                    .ifEmpty { return@Thread }
                // The next key is sealed before the server is told it was taken.
                keep(context, line, save = false)
                // If the server does not acknowledge, the sealed profile keeps the taken key
                // without the swap below.
                if (!JSONObject(live.ask("POST", "/rotate/done", "")).optBoolean("ok")) return@Thread
                val next = Mobile.swapKeys(line, System.currentTimeMillis() / 1000)
                keep(context, next, save = true)
            } catch (e: Exception) { /* the next pass asks again */ }
        }.start()
    }

    /**
     * Takes over a VPN profile from a move link. Returns "" on success, else a message.
     */
    @Synchronized
    fun adoptMove(context: Context, link: String): String {
        // A phone that already has a profile must remove it first.
        if (profile != null) {
            return "This device is already added. Remove its VPN profile first to add it again."
        }
        val wrapper = try {
            val encoded = link.trim().removePrefix(MOVE_PREFIX)
            JSONObject(String(Base64.decode(encoded, Base64.URL_SAFE)))
        } catch (e: Exception) { return "This is not an Eagle Shield code." }

        // The profile string is stored as it came, once it has a private key and a name.
        val profile = wrapper.optString("profile")
        // From here profile names the local string, not the field; the field is filled by load()
        // below.
        try {
            val p = JSONObject(profile)
            require(p.optString("privateKey").isNotEmpty() && p.optString("name").isNotEmpty())
            Sealed.write(context, PROFILE, profile)
        } catch (e: Exception) { return "This is not an Eagle Shield code." }

        // The saved server belongs to the profile being replaced.
        Settings.setServer(context, "")
        Fleet.left(context)
        // The fleet pin the old phone carried.
        val pin = wrapper.optString("pin")
        Settings.setFleetPin(context, pin)
        Settings.setPersonal(context, wrapper.optBoolean("personal"))
        load(context)

        // Last, after the profile is loaded.
        Fleet.importKey(context, wrapper.optString("key"))
        ShieldService.refreshVpn()
        return ""
    }

    /**
     * By default the current notice is kept; the whole State is replaced.
     */
    private fun publish(c: Context, note: String = current.value.notice) {
        val p = profile
        current.value = State(
            enrolled = p != null,
            deviceName = p?.optString("name").orEmpty(),
            admin = p?.optBoolean("admin") == true,
            own = p?.optBoolean("member") == true,
            licence = p?.optString("licence").orEmpty(),
            servers = servers(p),
            server = chosen(c, p),
            notice = note,
        )
    }

    fun clearNotice() { current.value = current.value.copy(notice = "") }

    /** The profile handed to the tunnel: the chosen server, no keepalive at sea. */
    fun activeProfile(context: Context): String? {
        val p = profile ?: return null
        // A copy through toString, so the stored profile is never changed.
        val live = JSONObject(p.toString())
        // The chosen server, not the one the enrolment left behind.
        chosen(context, p).ifEmpty { null }?.let { live.put("endpoint", it) }
        if (Settings.atSea(context)) live.put("keepalive", 0)
        // Key bookkeeping stays out of the live copy.
        for (k in listOf("otherKey", "otherIsNew", "rotated")) live.remove(k)
        return live.toString()
    }

    fun checkInvite(link: String): String = Mobile.checkInvite(link.trim())

    fun defaultDeviceName(): String =
        (Build.MODEL ?: "").trim().take(40).ifEmpty { "Android device" }

    fun isMoveLink(link: String): Boolean = link.trim().startsWith(MOVE_PREFIX)

    /**
     * Enrols this phone from an invite link. Returns "" on success, else a message.
     */
    @Synchronized
    fun enrol(context: Context, link: String, name: String): String {
        // The invite comes before the first dot; after it may follow the fleet pin in URL-safe base64.
        val raw = link.trim()
        val url = raw.substringBefore('.')
        val sharePart = raw.substringAfter('.', "").replace('-', '+').replace('_', '/')
        // Pads to a multiple of four: 43 characters get one "=", making 44, and a length already
        // divisible by four gets none because the outer % 4 turns 4 into 0. No dot leaves share
        // empty, which fails the length check below.
        val share = sharePart + "=".repeat((4 - sharePart.length % 4) % 4)
        Mobile.checkInvite(url).ifEmpty { null }?.let { return it }

        // A failed attempt keeps the device key made for this invite, so a retry reuses it.
        var reused = try { Sealed.read(context, PENDING)?.let { JSONObject(it) } } catch (e: Exception) { null }
        // The pending key is reused only for the same invite; another link gets a new key, which
        // overwrites PENDING.
        if (reused?.optString("link") != url) reused = null
        val key = try {
            reused?.getString("key") ?: Mobile.newDeviceKey().also { k ->
                // The key is on disk before the invite is spent on it.
                Sealed.write(context, PENDING, JSONObject().put("link", url).put("key", k).toString())
            }
        } catch (e: Exception) {
            return "The device could not make its key. Nothing was saved. Try again."
        }

        val enrol = try {
            Mobile.startEnrol(url, key, name.trim().take(40), "android", protector())
        } catch (e: Exception) {
            // The library's own message is shown when it has one.
            return e.message ?: "Cannot reach the server. Nothing was saved. Try again while the invite is valid."
        }

        // The profile goes on disk first, the confirmation second.
        try {
            Sealed.write(context, PROFILE, enrol.profile())
            enrol.confirm()
        } catch (e: Exception) {
            return "The profile could not be saved on this device. Try again while the invite is valid."
        } finally { enrol.close() }

        // PENDING is removed only after the profile is sealed and confirmed, so every failed path
        // above keeps the key for a retry.
        Sealed.delete(context, PENDING)
        // A new profile starts without a chosen server, fleet or licence.
        Settings.setServer(context, "")
        Fleet.left(context)
        Licence.left(context)
        // Only a 44-character share is stored as the fleet pin; any other length, including none,
        // leaves the pin setting as it is.
        if (share.length == 44) Settings.setFleetPin(context, share)
        load(context)
        ShieldService.refreshVpn()
        return ""
    }

    /** The host an invite link points to, or "" when the link cannot be read. */
    fun inviteServer(link: String): String {
        // With no '#', take is empty and the result is "".
        val take = link.trim().substringBefore('.').substringAfter('#', "")
        return try {
            val endpoint = JSONObject(String(Base64.decode(take, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
                .optString("endpoint")
            // Keeps what comes before the first ':', e.g. "a.b:443" gives "a.b", the whole string
            // when there is none, and at most 60 characters.
            endpoint.substringBefore(':', endpoint).take(60)
        } catch (e: Exception) {
            ""
        }
    }
}
