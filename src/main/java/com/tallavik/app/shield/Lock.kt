package com.tallavik.app.shield

import android.content.Context
import android.util.Base64
import com.tallavik.mobile.Mobile
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * A PIN on the app, so the protection cannot be taken off without it.
 *
 * It is off until you turn it on. The PIN is never stored as typed: only a salted PBKDF2 key of it
 * is kept.
 */
object Lock {

    /** Allowed PIN length. */
    const val MIN_DIGITS = 4
    const val MAX_DIGITS = 12

    /** How long the app stays open after an unlock: fifteen minutes. */
    const val OPEN_MILLIS = 900_000L

    /** PBKDF2 rounds. */
    private const val ROUNDS = 600_000

    private val current = MutableStateFlow(View())

    /** What a screen needs to know about the lock. */
    val state: StateFlow<View> = current

    data class View(
        /** There is a PIN on the app. */
        val set: Boolean = false,
        /** The app is unlocked until this time. Zero: not unlocked. */
        val openUntil: Long = 0L,
    )

    /** True while an action waits on the PIN. */
    val asking = MutableStateFlow(false)

    /** Set once the PIN has been taken off through recovery or a reset. */
    val wasReset = MutableStateFlow(false)

    /**
     * Written and read from different threads with no lock; volatile makes the latest write seen.
     */
    @Volatile
    private var pending: (() -> Unit)? = null

    /** A PIN is on the app. */
    fun isSet(context: Context): Boolean =
        Settings.lockHash(context).isNotEmpty()

    /** Open when no lock is on, or while now is before openUntil. */
    fun openAt(set: Boolean, lock: Boolean, openUntil: Long, now: Long): Boolean =
        !set && !lock || now < openUntil

    /** Will it answer right now without being asked? */
    fun open(context: Context): Boolean =
        openAt(isSet(context), Settings.lock(context), current.value.openUntil, System.currentTimeMillis())

    /**
     * Call before something that would let the protection be taken off. True if it may go ahead: no
     * lock is on, or the app is open. Otherwise it asks for the PIN and returns false.
     */
    fun pass(context: Context): Boolean {
        // When this returns false, nothing is queued, so the caller must try again after the PIN
        // is answered.
        if (open(context)) return true
        ask(null)
        return false
    }

    /** With no PIN set, passing the phone's own check opens the app for a while. */
    fun phonePassed(context: Context) {
        // Once a PIN is set, the phone's own check never opens the app.
        if (isSet(context)) return
        current.value = current.value.copy(openUntil = System.currentTimeMillis() + OPEN_MILLIS)
    }

    /** A gate stopped. Ask for the PIN, and hold the thing it was asking for until it is answered. */
    fun ask(then: (() -> Unit)? = null) {
        // A second ask replaces the earlier waiting action, so only the latest runs.
        pending = then
        asking.value = true
    }

    /** The PIN was answered: run what was waiting. */
    fun answered() {
        // The slot is cleared before the action runs, so an action that asks again keeps its own
        // new request.
        val then = pending
        pending = null
        asking.value = false
        then?.invoke()
    }

    fun cancelAsk() {
        pending = null
        asking.value = false
    }

    /** Close the app again and drop what was waiting. */
    fun close() {
        pending = null
        current.value = current.value.copy(openUntil = 0L)
    }

    /** Whether this string could be a PIN. */
    fun validPin(pin: String): Boolean =
        pin.length in MIN_DIGITS..MAX_DIGITS && pin.all { it in '0'..'9' }

    /** Unlock with an authenticator code instead of the PIN. Wrong codes count like wrong PINs. */
    fun unlockWithCode(context: Context, code: String, now: Long = System.currentTimeMillis()): Boolean {
        if (!isSet(context)) return true
        if (waitSeconds(context) > 0) return false
        val key = Totp.decode(Settings.lockAuth(context))
        val counter = Totp.match(key, code, now, Settings.lockAuthStep(context))
        if (counter < 0) {
            val fails = Settings.lockFails(context) + 1
            // Same backoff as a wrong PIN.
            Settings.setLockFails(context, fails, System.currentTimeMillis() + waitAfter(fails))
            return false
        }
        Settings.setLockFails(context, 0, 0)
        // Remember the step that matched.
        Settings.setLockAuth(context, Settings.lockAuth(context), counter)
        current.value = View(set = true, openUntil = System.currentTimeMillis() + OPEN_MILLIS)
        return true
    }

    /** This phone has an authenticator behind its PIN. */
    fun authSet(context: Context): Boolean = Settings.lockAuth(context).isNotEmpty()

    /** Remove the authenticator. Only while the app is open. */
    fun authRemove(context: Context): Boolean {
        if (!open(context)) return false
        Settings.setLockAuth(context, "", 0L)
        return true
    }

    /**
     * Save an authenticator key once a code from it matches. Only while a PIN is set and the app is
     * open.
     */
    fun authSave(context: Context, key: String, code: String, now: Long = System.currentTimeMillis()): Boolean {
        if (!isSet(context) || !open(context)) return false
        val decoded = Totp.decode(key)
        // A new key has no earlier step, so zero is passed.
        val counter = Totp.match(decoded, code, now, 0L)
        if (counter < 0) return false
        Settings.setLockAuth(context, key, counter)
        return true
    }

    /** A PIN or the lock setting is on. */
    fun any(context: Context): Boolean = isSet(context) || Settings.lock(context)

    fun set(context: Context, pin: String): Boolean {
        // An existing PIN is never overwritten; it must be removed first.
        if (isSet(context)) return false
        if (!validPin(pin)) return false
        // A fresh salt for each PIN, so the same PIN gives a different stored key each time.
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val hash = stretch(pin, salt)
        Settings.setLock(
            context,
            Base64.encodeToString(salt, Base64.NO_WRAP),
            Base64.encodeToString(hash, Base64.NO_WRAP),
        )
        // a freshly set PIN starts unlocked
        current.value = View(set = true, openUntil = System.currentTimeMillis() + OPEN_MILLIS)
        return true
    }

    /**
     * Set a first PIN and make its recovery code, off the main thread. Returns the code to show,
     * or null when the PIN was refused.
     */
    suspend fun create(context: Context, pin: String): String? = withContext(Dispatchers.IO) {
        if (set(context, pin)) newRecovery(context).ifEmpty { null } else null
    }

    /** Take the PIN off. Only while the app is open. */
    fun remove(context: Context): Boolean {
        if (!open(context)) return false
        Settings.setLock(context, "", "")
        current.value = View()
        Fleet.tellPartner(context)
        return true
    }

    /**
     * Whether the PIN opens. Wrong answers count, and enough of them bring a growing wait before the
     * next try.
     */
    fun unlock(context: Context, pin: String): Boolean {
        if (!isSet(context)) return true
        if (waitSeconds(context) > 0) return false
        // A stored value that does not decode becomes empty, and that can only fail and count as a
        // wrong try.
        val salt = try {
            Base64.decode(Settings.lockSalt(context), Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) { byteArrayOf() }
        val want = try {
            Base64.decode(Settings.lockHash(context), Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) { byteArrayOf() }
        // Input longer than MAX_DIGITS is never stretched, but it still counts as a wrong try.
        if (salt.isNotEmpty() && pin.length <= MAX_DIGITS
            && MessageDigest.isEqual(stretch(pin, salt), want)
        ) {
            Settings.setLockFails(context, 0, 0)
            current.value = View(set = true, openUntil = System.currentTimeMillis() + OPEN_MILLIS)
            return true
        }
        val fails = Settings.lockFails(context) + 1
        Settings.setLockFails(context, fails, System.currentTimeMillis() + waitAfter(fails))
        return false
    }

    /** The PBKDF2-HMAC-SHA256 key of a PIN or recovery code, 256 bits. */
    private fun stretch(pin: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(pin.toCharArray(), salt, ROUNDS, 256))
            .encoded

    private fun wrong(context: Context) {
        val fails = Settings.lockFails(context) + 1
        Settings.setLockFails(context, fails, System.currentTimeMillis() + waitAfter(fails))
    }

    /**
     * Whether the recovery code opens. It takes the PIN off when it does. The same wrong-count that
     * guards the PIN guards this.
     */
    fun recover(context: Context, typed: String): Boolean {
        if (!isSet(context)) return true
        if (waitSeconds(context) > 0) return false
        val cleaned = RecoveryCode.clean(typed)
        val salt = try { Base64.decode(Settings.lockRecSalt(context), Base64.NO_WRAP) }
            catch (e: IllegalArgumentException) { byteArrayOf() }
        val want = try { Base64.decode(Settings.lockRecHash(context), Base64.NO_WRAP) }
            catch (e: IllegalArgumentException) { byteArrayOf() }
        // Only a cleaned code of exactly 16 characters is stretched. A missing stored code always
        // fails.
        if (salt.isNotEmpty() && want.isNotEmpty() && cleaned.length == 16
            && MessageDigest.isEqual(stretch(cleaned, salt), want)
        ) {
            // This takes the PIN off but does not open the app; openUntil goes back to zero.
            forget(context)
            return true
        }
        wrong(context)
        return false
    }

    /**
     * Make a new recovery code while the app is open. Returns the code, grouped for the screen to
     * show; only its stretched key is kept.
     */
    fun newRecovery(context: Context): String {
        // Empty means refused, so the screen must not show it as a code.
        if (!isSet(context) || !open(context)) return ""
        val code = RecoveryCode.make(ByteArray(16).also { SecureRandom().nextBytes(it) })
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val hash = stretch(code, salt)
        // This replaces the earlier salt and key, so any older recovery code stops working.
        Settings.setLockRec(
            context,
            Base64.encodeToString(salt, Base64.NO_WRAP),
            Base64.encodeToString(hash, Base64.NO_WRAP),
        )
        return RecoveryCode.grouped(code)
    }

    /** Drop the PIN after a recovery or reset, and mark that it was reset. */
    private fun forget(context: Context) {
        Settings.setLock(context, "", "")
        current.value = View()
        pending = null
        asking.value = false
        wasReset.value = true
        Fleet.tellPartner(context)
    }

    /**
     * Start taking the PIN off because it was forgotten. Returns the licence id and the challenge to
     * show, or null with no PIN, no licence or no challenge.
     */
    fun resetRequest(context: Context): Pair<String, String>? {
        val id = Licence.refresh(context).held?.id.orEmpty()
        if (!isSet(context) || id.isEmpty()) return null
        var ask = Settings.lockAsk(context)
        // A stored challenge is reused, so repeat requests show the same one. A new one is made
        // only when none is kept.
        if (ask.isEmpty()) {
            ask = runCatching { Mobile.pinResetAsk() }.getOrDefault("")
            if (ask.isEmpty()) return null
            Settings.setLockAsk(context, ask)
        }
        // If the challenge cannot be formatted, it is shown as stored.
        val challenge = runCatching { Mobile.pinResetShow(ask) }.getOrDefault(ask)
        return id to challenge
    }

    /** Take in the reset code and check it against the licence and the stored challenge. */
    fun resetWith(context: Context, code: String): Boolean {
        if (!isSet(context)) return true
        if (waitSeconds(context) > 0) return false
        val id = Licence.refresh(context).held?.id.orEmpty()
        val ask = Settings.lockAsk(context)
        // No licence or no stored challenge counts as a wrong try too.
        if (id.isEmpty() || ask.isEmpty() || !Licence.resetCheck(code.trim(), id, ask)) {
            wrong(context)
            return false
        }
        forget(context)
        return true
    }

    // the longer you try, the longer you wait
    private const val FREE_TRIES = 5
    /**
     * Worked numbers: fails 1–4 give 0; 5 gives 30s, 6 gives 60s, 11 gives 32 min. From 12 on, 30s
     * shl 7 is 64 min, so the cap holds it at one hour. Capping n also stops the shift from
     * overflowing on huge counts.
     */
    fun waitAfter(fails: Long): Long {
        if (fails < FREE_TRIES) return 0L
        val n = (fails - FREE_TRIES).coerceAtMost(7)
        val ms = 30_000L shl n.toInt() // 30s, 1m, 2m... 1h
        return ms.coerceAtMost(3_600_000L)
    }

    // Rounded up: a fifth of a second left is still a wait, and must not read as none.
    fun waitSeconds(context: Context): Int {
        // Worked number: 200 ms left gives (200 + 999) / 1000 = 1 second. A past time gives zero.
        // A time far ahead, say after the clock is moved back, reads as one hour at most.
        val left = (Settings.lockWaitUntil(context) - System.currentTimeMillis() + 999) / 1000
        return left.coerceIn(0, 3_600).toInt()
    }

    fun refresh(context: Context) {
        // Only the set flag is taken from storage; openUntil is kept.
        current.value = current.value.copy(set = Settings.lockHash(context).isNotEmpty())
    }
}
