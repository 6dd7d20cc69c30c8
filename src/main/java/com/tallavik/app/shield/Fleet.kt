/*
 * Fleet keeps an enrolled phone in step with the Fleet server. Member phones send a report and
 * take signed unblock answers and signed rules. Admin phones sign and publish rules, answers and
 * invites. Phones whose Vpn state is own exchange partner alerts instead. Every request goes
 * through ask, which uses the running tunnel session when connected and otherwise one direct
 * connection. Trust rests on the pin, the admin's public key stored in Settings: key reads or
 * makes the private key and sets the pin, and takeAnswer and takeProfile accept only text that
 * verifies against that pin. sync and publish are synchronized on the object, and refresh copies
 * enrolment and Settings into state after each round.
 */
package com.tallavik.app.shield

import android.content.Context
import android.util.Base64
import com.tallavik.app.rules.AppCatalog
import com.tallavik.app.rules.ProfileDoc
import com.tallavik.app.rules.Rules
import com.tallavik.app.rules.Sorter
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.vpn.Sealed
import com.tallavik.app.vpn.Vpn
import com.tallavik.mobile.Mobile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.time.LocalDate

/**
 * The Fleet server, seen from the phone: reports, rules from the admin,
 * unblock answers and partner alerts.
 */
object Fleet {

    /**
     * Name in the sealed store for the admin's private key. key and importKey write it; key,
     * holdsKey and exportKey read it.
     */
    private const val KEY = "fleet_key"
    /**
     * File in filesDir where follow keeps the text of the last rules it adopted.
     */
    private const val LAST_GOOD = "fleet_profile.json"
    private const val NO_ADMIN_KEY = "This device was added without the admin's key, so it does not take the admin's rules. Ask the admin for a new invite and add this device again."
    /**
     * Report intervals checked by due: 15 minutes (900000 ms) normally, 60 minutes when metered or
     * at sea.
     */
    const val EVERY_MILLIS = 15L * 60L * 1000L
    const val EVERY_MILLIS_METERED = 60L * 60L * 1000L
    /**
     * Partner rounds are at most hourly, and partnerDue also waits an hour after any report.
     */
    const val PARTNER_EVERY_MILLIS = 60L * 60L * 1000L

    /**
     * A snapshot for the screens. member is true only when enrolled and not own, profile is the
     * last rules version, and lastSync is the last report time in epoch millis.
     */
    data class State(
        val member: Boolean = false,
        val admin: Boolean = false,
        val profile: Long = 0,
        val lastSync: Long = 0,
    )

    /**
     * Only refresh writes it; others see it read-only through state.
     */
    private val current = MutableStateFlow(State())
    val state: StateFlow<State> = current

    // -- result types ----------------------------------------------------

    class Reply(val code: Int, val body: String) {
        /**
         * Only 200 counts as success. ask returns code 0 when nothing usable came back, so 0 also
         * means unreachable.
         */
        val ok get() = code == 200
        /**
         * Parsed again on every read. A body that is not a JSON object gives an empty object, so
         * the opt lookups return their defaults.
         */
        val json: JSONObject
            get() = try {
                JSONObject(body)
            } catch (e: Exception) {
                JSONObject()
            }

        /**
         * Empty when there is no error field or the body is unreadable. Callers use that emptiness
         * to choose their own "cannot reach" wording.
         */
        val error: String get() = json.optString("error")
    }

    /**
     * Gives the reason after key returned null. An admin phone is told to move the key here; any
     * other phone is told only admins can act.
     */
    private fun whyNoKey(): String {
        val me = Vpn.state.value
        if (me.admin) return "This fleet's admin key is on another phone. Move it here from that phone first (More, VPN and servers, Move to a new phone)."
        return "Only an admin can do this."
    }

    fun canEdit(context: Context): Boolean {
        // Rules stay editable unless this phone is a member under another admin.
        val me = Vpn.state.value
        // An enrolled member that is neither admin nor own gets false. A phone not yet enrolled
        // gets true.
        return !me.enrolled || me.admin || me.own
    }

    /** The admin's key. Made at most once per fleet; a pin already present
        without a stored key means the key is on another phone. */
    private fun key(context: Context): String? {
        val me = Vpn.state.value
        // Non-admin phones never hold or make a key.
        if (!me.admin) return null
        val stored = Sealed.read(context, KEY)
        // A stored key also restores a missing pin, derived from that key, so this phone verifies
        // against its own key.
        if (!stored.isNullOrEmpty()) {
            if (Settings.fleetPin(context).isEmpty())
                Settings.setFleetPin(context, Mobile.profilePublicKey(stored))
            return stored
        }
        // A pin without the key: the key is elsewhere, so no new one is made.
        if (Settings.fleetPin(context).isNotEmpty()) return null
        // newProfileKey gives JSON with private and public fields. If it cannot be parsed, nothing
        // is stored and no pin is set.
        val made = try {
            JSONObject(Mobile.newProfileKey())
        } catch (e: Exception) {
            return null
        }
        val private = made.optString("private")
        if (private.isEmpty()) return null
        // The key is sealed before the pin is set, because a pin without a key is later read as
        // the key being elsewhere.
        Sealed.write(context, KEY, private)
        Settings.setFleetPin(context, made.optString("public"))
        return private
    }

    /** Send one addressed answer, signed with the admin's key. Allowing an app
        for good also publishes it as an exception. */
    fun answer(context: Context, id: Long, device: String, app: String, until: Long): String {
        // Without a key nothing is signed or sent; the caller gets the reason.
        val private = key(context) ?: return whyNoKey()
        // Members check this signed answer text against the pin in takeAnswer, so the signature
        // must cover exactly this text.
        val text = ProfileDoc.writeAnswer(ProfileDoc.Answer(id, device, app, until))
        val body = JSONObject().put("ID", id).put("Answer", text)
            .put("Signature", Mobile.signText(private, text)).toString()
        // Forced, so it is tried even when the tunnel is down.
        val reply = ask(context, "POST", "/admin/answer", body, true)
        if (!reply.ok) {
            val err = reply.error
            return if (err.isEmpty()) "Cannot reach the server. Nothing was changed." else err
        }
        // until 0 means allowed for good (takeAnswer reads -1 as refused and other values as
        // timed). The app is recorded as an exception and all rules are published again, so
        // publish's message is returned.
        if (until == 0L) {
            setException(context, device, app, true)
            return publish(context)
        }
        return "Answer sent."
    }

    fun due(context: Context, now: Long): Boolean {
        // Phones that are not enrolled never report. Example: metered with the last report 40
        // minutes ago gives 40 < 60, so false; unmetered gives true.
        if (!Vpn.state.value.enrolled) return false
        val every = if (!Modes.state.value.metered && !Settings.atSea(context)) EVERY_MILLIS
        else EVERY_MILLIS_METERED
        return now - Settings.fleetReported(context) >= every
    }

    /** True once the data voucher is used up or any app or group is capped. */
    private fun budgetPassed(context: Context): Boolean {
        val voucherMb = Settings.voucherMb(context)
        val modes = Modes.state.value
        // voucherMb is in megabytes and the used count in bytes. 100 MB compares against 104857600
        // bytes. Zero means there is no voucher.
        if (voucherMb > 0L && Settings.voucherUsed(context) >= voucherMb * 1024 * 1024) return true
        return modes.cappedApps.isNotEmpty() || modes.cappedGroups.isNotEmpty()
    }

    // -- the heartbeat ---------------------------------------------------

    fun setPartner(context: Context, on: Boolean): String {
        // Turning on needs an enrolled own phone; turning off is always allowed.
        if (on && !partnerPossible())
            return "Together needs this phone added under your licence first: More, VPN."
        Settings.setPartnerWatch(context, on)
        // The leaving flag makes later rounds send watch off, so others see it ended. sync clears
        // the flag after a successful report.
        Settings.setPartnerLeaving(context, !on)
        if (!on) Settings.setPartnerAlerts(context, "[]")
        // A forced round reports the change now. The setting stays changed even if the server
        // cannot be reached; only the message differs.
        val error = sync(context, true)
        if (error.isNotEmpty() && on)
            return "Together is on. The server could not be reached just now; this phone tries again within the hour."
        if (error.isNotEmpty())
            return "Together is off on this phone. The other phones see that when the server can be reached."
        return if (on)
            "Together is on. This phone and the other phones that have it on now see the same three things about each other."
        else "Together is off on this phone. The other phones can see that it ended."
    }

    fun partnerDue(context: Context, now: Long): Boolean {
        // Both the last partner check and the last report must be an hour old, so a report within
        // the hour keeps this false.
        return Settings.partnerWatch(context) && partnerPossible() &&
            now - Settings.partnerChecked(context) >= PARTNER_EVERY_MILLIS &&
            now - Settings.fleetReported(context) >= PARTNER_EVERY_MILLIS
    }

    fun partnerLines(context: Context): List<String> {
        // Entries that are not objects or have no words are skipped. Unreadable stored JSON gives
        // an empty list.
        return try {
            val arr = JSONArray(Settings.partnerAlerts(context))
            val out = ArrayList<String>()
            for (i in 0 until arr.length()) {
                val a = arr.optJSONObject(i) ?: continue
                val words = a.optString("words")
                if (words.isNotEmpty()) out.add(words)
            }
            out
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun partnerPossible(): Boolean {
        val me = Vpn.state.value
        return me.enrolled && me.own
    }

    /** Sign the current rules and send them to the server for every device. */
    @Synchronized
    fun publish(context: Context): String {
        val private = key(context) ?: return whyNoKey()
        // The loaded book is used when present; otherwise it is read from storage.
        val book = Rules.book.value ?: Rules.load(context)
        // Versions only ever grow, even if the clock went back.
        val version = maxOf(System.currentTimeMillis() / 1000, Settings.fleetProfile(context) + 1L)
        // The document carries the whole book, the shared settings members apply in follow, and
        // the per-device exceptions.
        val doc = ProfileDoc.Doc(
            version, book,
            ProfileDoc.Shared(
                Settings.secureSession(context), Settings.updateShield(context),
                Settings.isolate(context), Settings.slowLane(context), Settings.slowKbit(context),
                Settings.messagingApps(context), Settings.priceMilli(context), Settings.currency(context),
                Settings.autoSeaMetered(context), Settings.autoSeaRoaming(context)
            ),
            exceptions(context)
        )
        val text = ProfileDoc.write(doc)
        val signature = Mobile.signText(private, text)
        // An empty signature counts as a failed signing.
        if (signature.isEmpty()) return "The rules could not be signed. Nothing was sent."
        val body = JSONObject().put("Profile", text).put("Signature", signature)
            .put("PublicKey", Mobile.profilePublicKey(private)).toString()
        val reply = ask(context, "POST", "/admin/profile", body, true)
        // The version is stored only on success. A failed send changes nothing locally.
        return if (reply.ok) {
            Settings.setFleetProfile(context, version)
            refresh(context)
            "Rules sent. Each device takes them the next time it is connected."
        } else if (reply.code == 409 && reply.error.contains("not signed")) {
            KEY_ELSEWHERE
        } else if (reply.error.isNotEmpty()) {
            reply.error
        } else {
            "Cannot reach the server. Nothing was sent."
        }
    }

    fun refresh(context: Context) {
        val me = Vpn.state.value
        // member means enrolled under someone else, not own.
        current.value = State(
            me.enrolled && !me.own, me.admin,
            Settings.fleetProfile(context), Settings.fleetReported(context)
        )
    }

    fun requestUnblock(context: Context, app: String, label: String): String {
        val body = JSONObject().put("App", app).put("Label", label).toString()
        val reply = ask(context, "POST", "/request", body, true)
        if (reply.ok) return "The admin was asked to unblock $label."
        if (reply.error.isNotEmpty()) return reply.error
        return "Cannot reach the server. The admin was not asked."
    }

    fun revoke(context: Context, name: String): String {
        val body = JSONObject().put("Name", name).toString()
        val reply = ask(context, "POST", "/admin/revoke", body, true)
        if (reply.ok) return "Device removed. It can no longer connect."
        if (reply.error.isNotEmpty()) return reply.error
        return "Cannot reach the server. Nothing was changed."
    }

    /**
     * Accepted only when the plan parsed by Mobile.dataPlan echoes the same order. The raw body is
     * what gets stored.
     */
    fun setOrder(context: Context, order: String): Boolean {
        val body = JSONObject().put("order", order).toString()
        val reply = ask(context, "POST", "/order", body, true)
        if (!reply.ok) return false
        val plan = try {
            JSONObject(Mobile.dataPlan(reply.body))
        } catch (e: Exception) {
            return false
        }
        if (plan.optString("order") != order) return false
        Settings.setDataPlan(context, reply.body)
        return true
    }

    /** One round with the server. Returns words for the user, or an empty
        string when there is nothing to say. */
    @Synchronized
    fun sync(context: Context, force: Boolean, check: JSONArray? = null): String {
        val me = Vpn.state.value
        if (!me.enrolled) return "Add this device first."
        // Own phones send only the version; members send the full report.
        val doc = if (me.own) JSONObject().put("version", "1.6.5") else report(context, check)
        val watch = Settings.partnerWatch(context)
        val leaving = !watch && Settings.partnerLeaving(context)
        // The watch block goes out while watching, or once more while leaving. protection shows
        // whether the service session is running, and lock whether a lock is set.
        if (me.own && (watch || leaving)) {
            doc.put(
                "watch", JSONObject().put("on", watch)
                    .put("protection", ShieldService.session != null)
                    .put("lock", Lock.isSet(context))
            )
        }
        // When not forced, with the tunnel down and no partner watch, ask gives code 0 and this
        // round returns "cannot reach".
        val reply = ask(context, "POST", "/report", doc.toString(), force)
        if (!reply.ok) {
            return if (reply.code == 403) "This device was removed by the admin."
            else "Cannot reach the server. Nothing was changed."
        }
        // The report time is stored before the reply is used, so due waits a full interval even if
        // the later steps say nothing.
        Settings.setFleetReported(context, System.currentTimeMillis())
        val json = reply.json
        // takeUsage makes its own request, and its outcome does not change this result.
        takeUsage(context, force)
        Licence.keep(context, json.optString("licence"))
        // Own phones stop here: they take no answers and no rules.
        if (me.own) {
            if (leaving) Settings.setPartnerLeaving(context, false)
            takePartner(context, json.optJSONArray("partner"), watch)
            refresh(context)
            return ""
        }
        // The new-app list is emptied after each successful report.
        Settings.setFleetNewApps(context, "[]")
        // An admin with no pin takes the server's key field as its pin.
        if (me.admin && Settings.fleetPin(context).isEmpty()) {
            val sent = json.optString("key")
            if (sent.isNotEmpty()) Settings.setFleetPin(context, sent)
        }
        // Called for its side effects: restoring the pin from a stored key, or making a key when
        // there is no pin.
        if (me.admin) key(context)
        val pin = Settings.fleetPin(context)
        var said = ""
        // Every answer is checked in takeAnswer. The last non-empty message becomes the result.
        val answers = json.optJSONArray("answers") ?: JSONArray()
        for (i in 0 until answers.length()) {
            val item = answers.getJSONObject(i)
            val words = takeAnswer(
                context, pin, me.deviceName, item.optString("answer"),
                item.optString("signature"), item.optString("label")
            )
            if (words.isNotEmpty()) said = words
        }
        val version = json.optLong("profile")
        // Members fetch rules only when the server's version is newer than the stored one. follow
        // checks again against the signed document's own version.
        if (!me.admin && version > Settings.fleetProfile(context)) {
            val words = takeProfile(context, force)
            if (words.isNotEmpty()) said = words
        }
        refresh(context)
        return said
    }

    /** Notify each fleet alert once; the set told is replaced by the current one. */
    fun tellAlerts(context: Context, overview: JSONObject) {
        val arr = overview.optJSONArray("alerts") ?: return
        val lines = (0 until arr.length())
            .map { arr.getJSONObject(it).optString("words") }
            .filter { it.isNotEmpty() }
            .toSet()
        // Only lines not told before are notified, then the told set is replaced. Example: told
        // {A,B} and now {B,C} notifies C and stores {B,C}.
        for (line in lines - Settings.fleetTold(context)) Notices.fleet(context, line)
        Settings.setFleetTold(context, lines)
    }

    // -- internals -------------------------------------------------------

    /** The report a member phone sends: its state, today's and this month's
        totals and, unless personal, usage by group and newly seen apps. */
    private fun report(context: Context, check: JSONArray?): JSONObject {
        // The day total covers today alone (same day number at both ends). The month total runs
        // from the first, so on the 17th it covers days 1 to 17.
        val today = LocalDate.now()
        val usage = UsageDb.get(context)
        val day = usage.totals(UsageDb.dayNumber(today), UsageDb.dayNumber(today))
        val due = today.withDayOfMonth(1)
        val month = usage.totals(UsageDb.dayNumber(due), UsageDb.dayNumber(today))
        val personal = Settings.personal(context)
        val doc = JSONObject()
            .put("version", "1.6.5")
            .put("protection", ShieldService.session != null)
            .put("vpn", Settings.vpnOn(context))
            .put("atSea", Settings.atSea(context))
            .put("personal", personal)
            .put("profile", Settings.fleetProfile(context))
        var todayBytes = 0L
        // Sums bytes over every app in the period.
        for (vu in day.values) todayBytes += vu.total
        doc.put("today", todayBytes)
        var monthBytes = 0L
        for (vu in month.values) monthBytes += vu.total
        doc.put("month", monthBytes)
        doc.put("budget", budgetPassed(context))
        // Groups and new apps are left out while the phone is personal.
        if (!personal) {
            // Month bytes are summed by each package's group in the book. With no book, packages
            // fall under "other".
            val rs = Rules.book.value
            val groups = JSONObject()
            for ((pkg, vu) in month) {
                val group = rs?.groupOf(pkg) ?: "other"
                val total = groups.optLong(group)
                groups.put(group, total + vu.total)
            }
            doc.put("groups", groups)
            val news = try {
                // An unreadable stored list sends an empty array.
                JSONArray(Settings.fleetNewApps(context))
            } catch (e: Exception) {
                JSONArray()
            }
            doc.put("newApps", news)
        }
        // The check array is added only when the caller passed one.
        if (check != null) doc.put("check", check)
        return doc
    }

    /** Apply an unblock the admin answered for this device, if signed with the pin. */
    private fun takeAnswer(context: Context, pin: String, my: String,
                           answer: String, sig: String, appLabel: String): String {
        // The signature is verified against the pin before anything is parsed. Answers for other
        // devices are dropped without a word.
        if (pin.isEmpty() || !Mobile.verifyText(pin, answer, sig)) return ""
        val a = ProfileDoc.readAnswer(answer) ?: return ""
        if (a.device != my) return ""
        // Without a label from the server, the package name is shown.
        val label = appLabel.ifEmpty { a.app }
        val msg = when (a.until) {
            -1L -> "The admin did not unblock $label."
            // A lasting unblock arrives as an exception in the next published rules.
            0L -> "The admin unblocked $label. It works after the next rules update."
            else -> {
                // The minutes left are worked out from the answer and the current time in seconds.
                // If none are left, nothing is applied or said.
                val mins = ProfileDoc.allowance(a, my, System.currentTimeMillis() / 1000)
                if (mins <= 0) return ""
                // The end time is stored and also passed to the running session, if there is one.
                Settings.setTempAllow(context, a.app,
                    System.currentTimeMillis() + mins * 1000L)
                ShieldService.session?.allowFor(a.app, mins)
                "The admin unblocked $label for now."
            }
        }
        Notices.fleet(context, msg)
        return msg
    }

    /** Fetch the admin's rules and follow them only when signed by the pin. */
    private fun takeProfile(context: Context, force: Boolean): String {
        // force passes through, so a background round may skip this when offline.
        val reply = ask(context, "GET", "/profile", "", force)
        if (!reply.ok) return "Cannot reach the server. Nothing was changed."
        val doc = reply.json
        val profile = doc.optString("profile")
        val pin = Settings.fleetPin(context)
        // No profile in the reply means there is nothing to do.
        if (profile.isEmpty()) return ""
        // Without a pin the signature cannot be checked, so nothing is adopted.
        if (pin.isEmpty()) return NO_ADMIN_KEY
        // A profile is accepted only when signed by the pin.
        if (!Mobile.verifyText(pin, profile, doc.optString("signature"))) {
            return "New rules arrived but were not signed by the admin. They were not used."
        }
        return follow(context, profile)
    }

    /** Keep the partner alerts and notify each new one once. */
    private fun takePartner(context: Context, arr: JSONArray?, watch: Boolean) {
        // Watch off or no array: the stored alerts are cleared.
        if (!watch || arr == null) {
            Settings.setPartnerAlerts(context, "[]")
            return
        }
        Settings.setPartnerAlerts(context, arr.toString())
        // The told set is replaced by the ids present now. Entries without an id are stored but
        // never notified.
        val show = HashSet<String>()
        val told = Settings.partnerTold(context)
        for (i in 0 until arr.length()) {
            val a = arr.optJSONObject(i) ?: continue
            val id = a.optString("id")
            if (id.isEmpty()) continue
            show.add(id)
            if (id !in told) Notices.fleet(context, a.optString("words"))
        }
        Settings.setPartnerTold(context, show)
    }

    /** Fetch the data plan and notify when what it says has changed. */
    private fun takeUsage(context: Context, force: Boolean) {
        val reply = ask(context, "GET", "/usage", "", force)
        if (!reply.ok) return
        val plan = try {
            JSONObject(Mobile.dataPlan(reply.body))
        } catch (e: Exception) {
            return
        }
        // A plan that is not known is neither stored nor shown.
        if (!plan.optBoolean("known")) return
        Settings.setDataPlan(context, reply.body)
        val said = plan.optString("said")
        // A notice is sent only when the plan's said text differs from the last one stored.
        if (said.isEmpty() || said == Settings.dataPlanSaid(context)) return
        Settings.setDataPlanSaid(context, said)
        Notices.fleet(context, plan.optString("notice"))
    }

    /** One request to the Fleet server: through the running session when the
        tunnel is up, else once through the active profile. */
    private fun ask(context: Context, method: String, path: String,
                    body: String, force: Boolean): Reply {
        val session = ShieldService.session
        val raw: String
        try {
            // The session lane is used only when a session exists, the VPN setting is on and the
            // tunnel is connected.
            val lane = session != null && Settings.vpnOn(context) &&
                Modes.state.value.tunnel == Modes.Tunnel.Connected
            if (lane) {
                raw = session!!.ask(method, path, body)
            } else {
                // Outside the tunnel, rounds that are not forced go out only while partner watch
                // or leaving is set.
                if (!force && !Settings.partnerWatch(context) && !Settings.partnerLeaving(context))
                    return Reply(0, "")
                val profile = Vpn.activeProfile(context) ?: return Reply(0, "")
                // protectSocket is applied to each socket the one-off call opens.
                raw = Mobile.askOnce(profile, method, path, body) {
                    ShieldService.protectSocket(it)      // keeps the socket out of our own tunnel
                }
            }
        } catch (e: Exception) {
            // Any failure of the call comes back as code 0, the same as unreachable.
            return Reply(0, "")
        }
        // Counts this traffic as the app's own, adding 512 bytes to each direction.
        ShieldService.countOwn(context, body.length.toLong() + 512, 512L + raw.length)
        return try {
            // The raw reply is an envelope with code and body. An unreadable one gives code 0.
            val doc = JSONObject(raw)
            Reply(doc.optInt("code"), doc.optString("body"))
        } catch (e: Exception) {
            Reply(0, "")
        }
    }

    fun noteNewApp(context: Context, label: String) {
        val me = Vpn.state.value
        // Only member phones that are not personal collect new apps.
        if (!me.enrolled || me.own) return
        if (Settings.personal(context)) return
        val arr = try {
            JSONArray(Settings.fleetNewApps(context))
        } catch (e: Exception) {
            JSONArray()
        }
        if (arr.length() >= 20) return               // at most 20 between reports
        // Labels are cut to 60 characters.
        arr.put(label.take(60))
        Settings.setFleetNewApps(context, arr.toString())
    }

    /** The whole fleet, for the admin's page. */
    fun overview(context: Context): JSONObject? {
        // Forced, so the admin page tries even when the tunnel is down.
        val reply = ask(context, "GET", "/admin/fleet", "", true)
        return if (reply.ok) reply.json else null
    }

    /** Adopt a newer rules document from the admin and keep it as the last good one. */
    private fun follow(context: Context, text: String): String {
        val doc = try {
            // Only IllegalArgumentException from read is caught here.
            ProfileDoc.read(text)
        } catch (e: IllegalArgumentException) {
            return "New rules arrived but could not be read. The last working rules stay in use."
        }
        // Rules that are not newer are ignored silently.
        if (doc.version <= Settings.fleetProfile(context)) return ""
        // The book is narrowed for this device name and the apps installed here.
        val book = ProfileDoc.forDevice(doc, Vpn.state.value.deviceName, installed(context))
        // adopt returns text on failure. In that case no settings or version change, so the next
        // round fetches the rules again.
        if (Rules.adopt(context, book, "Rules from the admin, version ${doc.version}").isNotEmpty()) {
            return "New rules arrived but could not be used. The last working rules stay in use."
        }
        val shared = doc.shared
        Settings.setSecureSession(context, shared.secureSession)
        Settings.setUpdateShield(context, shared.updateShield)
        Settings.setIsolate(context, shared.isolate)
        Settings.setSlowLane(context, shared.slowLane)
        Settings.setSlowKbit(context, shared.slowKbit)
        // An empty messaging list leaves the local one as it is.
        if (shared.messagingApps.isNotEmpty()) {
            Settings.setMessagingApps(context, shared.messagingApps)
        }
        Settings.setPrice(context, shared.priceMilli, shared.currency)
        Settings.setAutoSeaMetered(context, shared.autoSeaMetered)
        Settings.setAutoSeaRoaming(context, shared.autoSeaRoaming)
        // The version is stored only after every shared setting has been applied.
        Settings.setFleetProfile(context, doc.version)
        // A failure to write the last-good copy is ignored.
        try {
            File(context.filesDir, LAST_GOOD).writeText(text)
        } catch (e: Exception) {
        }
        ShieldService.refreshModes()
        Notices.fleet(context, "New rules from the admin are in use.")
        return "New rules from the admin are in use."
    }

    /** Installed apps by package, each with its guessed group. */
    private fun installed(context: Context): Map<String, String> =
        AppCatalog.installed(context)
            .associate { it.id to Sorter.guess(it.id, it.category, it.system).group } +
            ("android.system" to "system")

    /**
     * The server's JSON is encoded as URL-safe Base64 with no padding and no line breaks, after
     * the scheme prefix.
     */
    private fun inviteLink(json: JSONObject): String? {
        return try {
            "tallavik://enrol#" + Base64.encodeToString(
                json.toString().toByteArray(Charsets.UTF_8),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
        } catch (e: Exception) {
            null
        }
    }

    /** An invite line from the server, or words saying why none was made. */
    fun invite(context: Context, admin: Boolean): Pair<String, String> {
        // Also makes the key when none exists and no pin is set.
        if (key(context) == null) return Pair("", whyNoKey())
        val body = JSONObject().put("Admin", admin).toString()
        val reply = ask(context, "POST", "/admin/invites", body, true)
        if (!reply.ok) {
            val err = reply.error
            return Pair("", if (err.isNotEmpty()) err
                else "Cannot reach the server. No invite was made.")
        }
        // The line carries the fleet's pin, URL-safe and without padding.
        val link = inviteLink(reply.json)
            ?: return Pair("", "The server's answer could not be read. No invite was made.")
        // The pin is turned into URL-safe form and joined with a dot. Example: "ab+/cd==" becomes
        // "ab-_cd".
        return Pair(link + "." + Settings.fleetPin(context)
            .replace('+', '-').replace('/', '_').trimEnd('='), "")
    }

    /** Forget the fleet's pin, rules version and data plan after leaving. */
    fun left(context: Context) {
        // Pin, rules version, report time and data plan are all reset, then state is refreshed.
        Settings.setFleetPin(context, "")
        Settings.setFleetProfile(context, 0)
        Settings.setFleetReported(context, 0)
        Settings.setDataPlan(context, "")
        Settings.setDataPlanSaid(context, "")
        refresh(context)
    }

    // -- exceptions and new apps -----------------------------------------

    fun exceptions(context: Context): Map<String, ProfileDoc.Exceptions> =
        ProfileDoc.exceptionsFrom(Settings.fleetExceptions(context))

    /**
     * The updated map is written back to Settings as JSON.
     */
    fun setException(context: Context, device: String, app: String, allow: Boolean?) {
        Settings.setFleetExceptions(
            context,
            ProfileDoc.exceptionsJson(ProfileDoc.withException(exceptions(context), device, app, allow))
        )
    }

    /**
     * Returns an empty string when no key is stored.
     */
    fun exportKey(context: Context): String = Sealed.read(context, KEY) ?: ""

    fun holdsKey(context: Context): Boolean {
        return Vpn.state.value.admin && !(Sealed.read(context, KEY).isNullOrEmpty())
    }

    /** Bring the admin key to this phone. A line that yields no public key
        is ignored. */
    fun importKey(context: Context, private: String) {
        if (private.isEmpty()) return
        // A key that yields no public key is rejected before anything is written.
        if (Mobile.profilePublicKey(private).isEmpty()) return
        Sealed.write(context, KEY, private)
        Settings.setFleetPin(context, Mobile.profilePublicKey(private))
    }

    /**
     * publish returns this message when the server reports the rules were not signed.
     */
    private const val KEY_ELSEWHERE = "This fleet's admin key is on another phone. Move it here from that phone first (More, VPN and servers, Move to a new phone)."

    // Report shortly, in the background, so partner phones hear of the change.
    fun tellPartner(context: Context) {
        if (!Settings.partnerWatch(context) || !partnerPossible()) return
        Thread {
            try {
                // Waits 1.5 seconds, then forces a round. Any error is swallowed.
                Thread.sleep(1500)
                sync(context, true)
            } catch (e: Exception) {}
        }.start()
    }

    fun tellProtectionOff(context: Context) {
        // Own phones tell partners. Members that are not personal report only if the session is
        // gone after the wait.
        if (Vpn.state.value.own) tellPartner(context)
        else if (Vpn.state.value.enrolled && !Settings.personal(context))
            Thread {
                try {
                    Thread.sleep(1500)                  // let the service actually stop first
                    if (ShieldService.session == null) sync(context, true)
                } catch (e: Exception) {}
            }.start()
    }

}
