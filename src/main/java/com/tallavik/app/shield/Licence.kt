package com.tallavik.app.shield

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Rules
import com.tallavik.app.vpn.Vpn
import com.tallavik.app.shield.LicenceKt.licenceClock
import com.tallavik.app.shield.LicenceKt.licenceDaysToEnd
import com.tallavik.app.shield.LicenceKt.licenceReminder
import com.tallavik.app.shield.LicenceKt.pickLicence
import com.tallavik.app.shield.LicenceKt.trialClock
import com.tallavik.app.shield.LicenceKt.trialDaysLeftOf
import com.tallavik.app.shield.LicenceKt.trialStep
import com.tallavik.mobile.Mobile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The licence held on this phone: reading signed codes, deciding the tier that applies, and acting
 * on it. A build with an empty key uses no licences and runs as [FLEET].
 */
object Licence {

    const val ACTIVE = "active"
    const val EXPIRED = "expired"
    const val GRACE = "grace"
    const val FREE = "free"
    const val PREMIUM = "premium"
    const val FLEET = "fleet"
    const val TRIAL_DAYS = 14

    private const val HOUR_MS = 3_600_000L

    private const val DAY_MS = 86_400_000L

    /** The key licence codes are checked against. Empty in a build that uses no licences. */
    private val KEY = "4PNl+N+tpk5aD94fCQMbaS1anEL3aYa3D14w13c3TQ8="

    /** What the held licence decides. [system] is whether this is a licenced build at all. */
    data class View(
        val system: Boolean = KEY.isNotEmpty(),
        /** The tier that currently applies: [FREE] when no working licence is held. */
        val tier: String = if (KEY.isEmpty()) FLEET else FREE,
        /** The licence picked from those held, if any. */
        val held: LicenceRead? = null,
        /** Whether a licence code was entered on this phone. */
        val typed: Boolean = false,
        /** Why no licence could be used, when none was. */
        val why: String = ""
    ) {
        val premium: Boolean get() = tier != FREE

        /** The VPN comes with any paid tier unless the licence says it does not. */
        val vpn: Boolean get() = premium && held?.noVpn != true
    }

    private val current = MutableStateFlow(View())
    val state: StateFlow<View> = current

    /** This device's code, worked out once. */
    @Volatile private var device: String? = null

    /** Whether extras were allowed at the last [extras] check; [enforced] follows it. */
    @Volatile var extrasNow = true
        private set

    /**
     * Open and read a signed licence. The check itself is done by [Mobile]; it answers with the
     * fields it checked, or a plain reason why the code cannot be used.
     */
    private fun read(context: Context, code: String, clock: Long): Pair<LicenceRead?, String> {
        // A blank code gives an empty reason, so refresh does not report an empty slot as the
        // cause.
        if (code.isBlank()) return null to ""
        val o = try {
            // Mobile takes the clock in seconds: 1_700_000_000_000 ms becomes 1_700_000_000.
            JSONObject(Mobile.licenceReadOn(code, KEY, clock / 1000, deviceCode(context)))
        } catch (e: Exception) {
            return null to "The licence code could not be read."
        }
        if (!o.optBoolean("ok")) return null to o.optString("error")
        return LicenceRead(
            o.optString("id"), o.optString("tier"),
            o.optInt("devices"), o.optLong("expires"), o.optString("for"),
            o.optString("state"), o.optInt("days"), o.optBoolean("novpn"), o.optBoolean("bound")
        ) to ""
    }

    /**
     * Warn that an active licence is about to end. What was last warned about is stored, so each
     * step of the countdown is told only once. A build holding no licence never warns.
     */
    private fun remind(context: Context, view: View) {
        val held = view.held ?: return
        // Only an ACTIVE licence warns, so grace and expired states stay silent.
        if (!view.system || held.state != ACTIVE) return
        val step = licenceReminder(
            held.expires, System.currentTimeMillis() / 1000, Settings.licenceReminded(context)
        )
        if (step == 0) return
        // The expiry is stored together with the step, so the record belongs to this licence's end
        // date.
        Settings.setLicenceReminded(context, "${held.expires}:$step")
        val left = licenceDaysToEnd(held.expires, System.currentTimeMillis() / 1000)
        // Zero days left uses the "today" text. Otherwise the plural form is chosen by the count.
        val msg = if (left == 0) context.getString(R.string.lic_ends_today, day(held.expires))
        else context.resources.getQuantityString(R.plurals.lic_ends_soon, left, day(held.expires), left)
        Notices.fleet(context, msg)
    }

    /**
     * Days still left in the trial, counted from the time already spent in it. Starts the trial on
     * first use and keeps the stored clock and spend up to date.
     */
    fun trialLeft(context: Context, now: Long = System.currentTimeMillis()): Int {
        var at = Settings.trialStart(context)
        // Zero or less means no trial yet, and this first call starts it now.
        if (at <= 0L) {
            Settings.setTrialStart(context, now)
            at = now
        }
        val seen = Settings.trialSeen(context)
        val floor = trialClock(seen, now)
        // Written only when it has moved an hour or more, so not every call writes.
        if (floor - seen >= HOUR_MS) Settings.setTrialSeen(context, floor)
        var spent = Settings.trialUsed(context)
        var last = Settings.trialLast(context)
        // A spend that was never stored is seeded with the time since the trial started.
        if (last <= 0L) {
            // Example: a trial started 3 days before floor is seeded with 259_200_000 ms spent. A
            // start after floor counts as 0.
            spent = (floor - at).coerceAtLeast(0L)
            Settings.setTrialUsed(context, spent, now)
            last = now
        }
        val (used, stored) = trialStep(spent, last, now)
        // abs lets a backward clock jump of an hour or more be stored too. Smaller changes are not
        // written.
        if (kotlin.math.abs(now - last) >= HOUR_MS) {
            Settings.setTrialUsed(context, used, stored)
        }
        return trialDaysLeftOf(used)
    }

    /**
     * Add a signed licence to the phone. Returns true only when the code reads and the licence
     * still works today. On a bad code nothing is stored.
     */
    fun add(context: Context, code: String): Pair<Boolean, String> {
        if (KEY.isEmpty()) return false to "This build does not use licences. Everything is already open."
        // All whitespace is removed, so a code split across lines still reads. The cleaned form is
        // what gets stored.
        val clean = code.filterNot { it.isWhitespace() }
        if (clean.isEmpty()) return false to "Paste the licence code first."
        val (held, why) = read(context, clean, System.currentTimeMillis())
        // This matches Mobile's message text. If that wording changes, the device code is no
        // longer shown.
        if (held == null && why.contains("This licence is made for other devices") && deviceCode(context).isNotEmpty()) {
            return false to "$why This device's code: ${deviceCode(context)}."
        }
        if (held == null) {
            return false to why.ifEmpty {
                "This is not an Eagle Shield licence code. Check that all of it was copied."
            }
        }
        // A code that reads but has ended is not stored.
        if (!held.works) {
            return false to "This licence ended on ${day(held.expires)}. Ask for a renewed code."
        }
        Settings.setLicence(context, clean)
        refresh(context)
        val seats = if (held.devices == 1) "1 device" else "${held.devices} devices"
        return true to "${tierName(held.tier)} licence added: $seats, valid until ${day(held.expires)}."
    }

    /** Keep a licence code handed over from elsewhere, if it reads and is not already kept. */
    fun keep(context: Context, code: String) {
        if (code.isEmpty() || KEY.isEmpty()) return
        if (code == Settings.licenceServer(context)) return
        if (read(context, code, System.currentTimeMillis()).first == null) return
        Settings.setLicenceServer(context, code)
        refresh(context)
    }

    /** Forget the licence kept by [keep]. */
    fun left(context: Context) = Settings.setLicenceServer(context, "")

    /** Forget the licence. Works that depended on it stop at once. */
    fun remove(context: Context) {
        Settings.setLicence(context, "")
        // care instead of refresh, so the VPN and At sea mode turn off at once.
        care(context)
    }

    /** Whether [code] answers the pin reset request [ask] for [id]. False in a build with no key. */
    fun resetCheck(code: String, id: String, ask: String): Boolean =
        KEY.isNotEmpty() && try { Mobile.pinResetCheck(code, KEY, id, ask) } catch (e: Throwable) { false }

    /** Read every licence the phone holds, pick the one that applies and publish the result. */
    @Synchronized
    fun refresh(context: Context): View {
        // In a build with no key this is the default View, tier FLEET, and it never changes.
        if (KEY.isEmpty()) return current.value            // the whole question is moot here
        val clock = licenceClock(Settings.trialSeen(context), System.currentTimeMillis())
        val own = Settings.licence(context)
        // The code typed here, the one kept by keep() and the one the VPN carries.
        val reads = listOf(own, Settings.licenceServer(context), Vpn.state.value.licence)
            .map { read(context, it, clock) }
        val live: List<LicenceRead> = reads.mapNotNull { it.first }
        val chosen = pickLicence(live)
        // The reason comes from the first code, in that order, that gave one. Blank codes give
        // none, so an empty slot is never reported.
        val why = if (chosen == null) reads.firstOrNull { it.second.isNotEmpty() }?.second.orEmpty() else ""
        val view = View(
            system = true,
            tier = if (chosen != null && chosen.works) chosen.tier else FREE,
            held = chosen,
            typed = own.isNotEmpty(),
            why = why
        )
        current.value = view
        return view
    }

    /** This device's code, worked out once from the Android id. Empty when it cannot be made. */
    fun deviceCode(context: Context): String {
        // A failure is cached as "", not null, so it is not retried in this process.
        if (device == null) {
            device = runCatching {
                val id = android.provider.Settings.Secure.getString(
                    context.contentResolver, android.provider.Settings.Secure.ANDROID_ID
                )
                Mobile.deviceCode(id.orEmpty())
            }.getOrDefault("")
        }
        return device.orEmpty()
    }

    /** The rules as the licence allows them: without the family pack when extras are not allowed. */
    fun enforced(book: RuleBook): RuleBook =
        if (extrasNow) book.onWifi(WifiName.now) else book.withoutFamilyPack()

    /** Whether extras are allowed: in a build without licences, with a paid licence or during the trial. */
    fun extras(context: Context): Boolean {
        // trialLeft runs only in a licenced build with no paid tier, so only then is a trial
        // started. Example: licenced build, FREE tier, 0 days left gives false.
        val allowed = !(refresh(context).system && !premium(context) && trialLeft(context) <= 0)
        // A change reaches the running engine at once, with or without the family pack.
        if (allowed != extrasNow) {
            extrasNow = allowed
            Rules.reapply()
        }
        return allowed
    }

    /** [extras], asked by a screen holding the licence [view]; the view only says when to ask again. */
    fun extrasAllowed(context: Context, view: View): Boolean = extras(context)

    /** Days left in the trial; the same count as [trialLeft]. */
    fun trialDaysLeft(context: Context): Int = trialLeft(context)

    /**
     * Act on what the licence has found, so it is not only noticed when the screen is open. Turns
     * off the VPN when the licence does not include it, and the VPN and At sea mode when no paid
     * licence is held, telling the user each time.
     */
    fun care(context: Context) {
        val view = refresh(context)
        remind(context, view)
        // When the licence leaves out the VPN, only the VPN is turned off and At sea mode is kept.
        if (view.premium && !view.vpn) {
            // The notice is shown only when something was on, so repeated calls stay quiet.
            if (Settings.vpnOn(context)) {
                Settings.setVpnOn(context, false)
                Vpn.apply(context)
                ShieldService.refreshModes()
                Notices.fleet(
                    context,
                    "This licence does not include the VPN, so the VPN was turned off. Everything else in Premium works."
                )
            }
        }
        // premium() refreshes again instead of reusing view.
        if (!premium(context)) {
            if (Settings.vpnOn(context) || Settings.atSea(context)) {
                Settings.setVpnOn(context, false)
                Settings.setAtSea(context, false)
                Vpn.apply(context)
                ShieldService.refreshModes()
                Notices.fleet(
                    context,
                    "The licence has ended, so the VPN and At sea mode were turned off. The firewall keeps working."
                )
            }
        }
    }

    /** Whether a paid tier applies now. */
    fun premium(context: Context): Boolean = refresh(context).premium

    /** The name of a tier as shown to the user. */
    fun tierName(tier: String): String = when (tier) {
        FLEET -> "Fleet"
        PREMIUM -> "Premium"
        else -> "Free"
    }

    /** What this licence is called: a Premium one for more than five [bodies] is "Family". */
    fun planName(tier: String, bodies: Int): String {
        // Family means six or more bodies.
        if (tier == PREMIUM && bodies > 5) return "Family"
        return tierName(tier)
    }

    /** A date given in seconds, written as a day in UTC. */
    fun day(seconds: Long): String {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. Example: 0
        // gives "1 Jan 1970".
        val fmt: DateFormat = SimpleDateFormat("d MMM yyyy", Locale.ENGLISH)
        // UTC, so every phone shows the same day whatever its time zone.
        fmt.timeZone = TimeZone.getTimeZone("UTC")
        return fmt.format(Date(seconds * 1000))
    }
}
