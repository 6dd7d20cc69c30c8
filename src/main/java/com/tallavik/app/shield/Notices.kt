/*
 * Builds every notification the app posts, creates the four channels they go on, and posts or
 * cancels them by id through NotificationManager, with posting failures swallowed. Most posting
 * methods call channels() first, fill a Notification.Builder and hand the result to show(). A
 * fixed id makes a later notice of the same kind replace the earlier one, while per-app or
 * per-text ids come from masked hash codes in separate ranges. Taps lead either to the main screen
 * through one shared PendingIntent, or to a named page through openPage, whose distinct request
 * codes keep the links from overwriting each other's extras.
 */
package com.tallavik.app.shield

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.tallavik.app.MainActivity
import com.tallavik.app.R
import com.tallavik.app.usage.UsageMeter

/**
 * Builds and posts the app's notifications.
 */
object Notices {
    /**
     * Channel ids registered by channels(); alert is the only high-importance channel, so only its
     * notices may pop up, while status, new_app and report stay quiet.
     */
    private const val CHANNEL_STATUS = "status"
    private const val CHANNEL_ALERT = "alert"
    private const val CHANNEL_NEW_APP = "new_app"

    /**
     * Fixed ids, one notice per kind; reusing an id replaces the previous notice instead of
     * stacking. The hashed ranges further down sit apart from these: heavy use 4100 to 4199,
     * updates 4201 to 4203, fleet 10,000 to 75,535, unusual 2,000,000 to 2,065,535 and new apps
     * 3,000,000 to 3,999,999.
     */
    const val ID_WEEK = 6
    const val ID_RESTING = 7
    const val ID_TRIAL = 8
    const val ID_SPACE = 9
    private const val CHANNEL_REPORT = "report"

    /** Extra naming the page of [MainActivity] to open. */
    const val EXTRA_OPEN = "open"
    /**
     * Values for EXTRA_OPEN, one per page a notice can open; each page link has its own request
     * code in openPage calls: sign-in 30, week 31, licence 32, review 33, usage 34.
     */
    const val OPEN_WEEK = "week"
    const val OPEN_LICENCE = "licence"
    const val OPEN_REVIEW = "review"
    const val OPEN_SIGN_IN = "sign_in"
    const val OPEN_USAGE = "usage"

    const val ID_SIGN_IN = 3

    const val ID_SERVER = 5

    /**
     * ID_STATUS is the ongoing notice that counter() rewrites in place; ID_STOPPED is the id every
     * alert() notice uses, so the stopped, took-over, needs-you and restart notices replace one
     * another.
     */
    const val ID_STATUS = 1
    const val ID_STOPPED = 2
    const val ID_VOUCHER = 4

    /**
     * Registers all four channels. Registering an existing channel id again does not add a second
     * channel, so posting methods can call this before every post; names are read from resources
     * on each call.
     */
    fun channels(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_STATUS,
                context.getString(R.string.channel_status),
                NotificationManager.IMPORTANCE_LOW,
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ALERT,
                context.getString(R.string.channel_alert),
                NotificationManager.IMPORTANCE_HIGH,
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_NEW_APP,
                context.getString(R.string.channel_new_app),
                NotificationManager.IMPORTANCE_LOW,
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_REPORT,
                context.getString(R.string.channel_report),
                NotificationManager.IMPORTANCE_LOW,
            )
        )
    }

    /**
     * Builds but does not post the ongoing notice. Unlike most builders here it does not call
     * channels() first, so the status channel must already exist. setOnlyAlertOnce keeps repeated
     * counter updates from alerting again, and setOngoing keeps the user from swiping it away.
     */
    fun status(context: Context, counter: String = ""): Notification {
        // The ongoing status line; the counter is left out when empty.
        return Notification.Builder(context, CHANNEL_STATUS)
            .setSmallIcon(R.drawable.ic_stat_shield)
            .setContentTitle(context.getString(R.string.protection_on))
            .setContentText(counter.ifEmpty { null })
            .setContentIntent(openApp(context))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    /**
     * Like status(), this does not call channels(); it posts under ID_STATUS so the text changes
     * without a second notice appearing.
     */
    fun counter(context: Context, counter: String) {
        // Replaces the ongoing status line with the new counter.
        show(context, ID_STATUS, status(context, counter))
    }

    /**
     * A notice on the alert channel, with an optional body text.
     */
    private fun alert(context: Context, title: String, text: String = "") {
        channels(context)
        val builder =
            Notification.Builder(context, CHANNEL_ALERT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(title)
        // With an empty text the notice is title-only and gets no big-text style; only
        // restartNeeded passes a body.
        if (text.isNotEmpty()) {
            builder.setContentText(text).setStyle(Notification.BigTextStyle().bigText(text))
        }
        val notification =
            builder
                .setContentIntent(openApp(context))
                .setAutoCancel(true)
                .build()
        show(context, ID_STOPPED, notification)
    }

    /**
     * Every main-screen link uses request code 0 and an identical Intent, so the system hands back
     * one shared PendingIntent; FLAG_UPDATE_CURRENT keeps it current and FLAG_IMMUTABLE stops the
     * receiver from filling in or altering the Intent.
     */
    fun openApp(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /**
     * Every post goes through here. Catching RuntimeException covers failures thrown by notify,
     * such as a SecurityException, so a notice that cannot be shown never reaches the caller as a
     * crash.
     */
    private fun show(context: Context, id: Int, notification: Notification) {
        // A notice that cannot be posted is dropped.
        try {
            context.getSystemService(NotificationManager::class.java).notify(id, notification)
        } catch (_: RuntimeException) {
        }
    }

    /**
     * Cancelling an id with nothing posted does nothing; unlike show(), failures here are not
     * caught.
     */
    fun cancel(context: Context, id: Int) {
        context.getSystemService(NotificationManager::class.java).cancel(id)
    }

    fun stopped(context: Context) =
        alert(context, context.getString(R.string.stopped_alert))

    fun tookOver(context: Context) =
        alert(context, context.getString(R.string.took_over_alert))

    /**
     * Posted under its own ID_SERVER, so a switch notice replaces only the previous switch notice
     * and leaves the alerts under ID_STOPPED alone.
     */
    fun serverSwitched(context: Context, words: String) {
        channels(context)
        val notification =
            Notification.Builder(context, CHANNEL_ALERT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(words)
                .setContentIntent(openApp(context))
                .setAutoCancel(true)
                .build()
        show(context, ID_SERVER, notification)
    }

    fun needsYou(context: Context) {
        fun sentence(context: Context) = context.getString(R.string.needs_you)
        alert(context, sentence(context))
    }

    /**
     * On the quiet report channel under ID_RESTING; the 60_000 given to setTimeoutAfter is in
     * milliseconds.
     */
    fun resting(context: Context, words: String) {
        channels(context)
        // Removed on its own after a minute.
        val notification =
            Notification.Builder(context, CHANNEL_REPORT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(words)
                .setContentIntent(openApp(context))
                .setAutoCancel(true)
                .setTimeoutAfter(60_000)
                .build()
        show(context, ID_RESTING, notification)
    }

    /**
     * The week's report. Tapping it opens the week page.
     */
    fun weekly(context: Context, words: String) {
        channels(context)
        // Title and big text are the same string, so a long report expands in full instead of
        // being cut to one line.
        val notification =
            Notification.Builder(context, CHANNEL_REPORT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(words)
                .setStyle(Notification.BigTextStyle().bigText(words))
                .setContentIntent(openPage(context, OPEN_WEEK, requestCode = 31))
                .setAutoCancel(true)
                .build()
        show(context, ID_WEEK, notification)
    }

    /**
     * The trial has run out. Tapping it opens the licence page.
     */
    fun trialEnded(context: Context) {
        channels(context)
        val sentence = context.getString(R.string.trial_ended_notice)
        // The one sentence serves as both the collapsed line and the expanded big text, under a
        // separate title.
        val notification =
            Notification.Builder(context, CHANNEL_REPORT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(context.getString(R.string.trial_ended_title))
                .setContentText(sentence)
                .setStyle(Notification.BigTextStyle().bigText(sentence))
                .setContentIntent(openPage(context, OPEN_LICENCE, requestCode = 32))
                .setAutoCancel(true)
                .build()
        show(context, ID_TRIAL, notification)
    }

    /**
     * Storage is running low.
     */
    fun lowSpace(context: Context, words: String) {
        channels(context)
        // The same body string is read twice, once for the collapsed line and once for the
        // expanded view; the title is the caller's text.
        val notification =
            Notification.Builder(context, CHANNEL_REPORT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(words)
                .setContentText(context.getString(R.string.space_low_notice_body))
                .setStyle(
                    Notification.BigTextStyle()
                        .bigText(context.getString(R.string.space_low_notice_body))
                )
                .setContentIntent(openApp(context))
                .setAutoCancel(true)
                .build()
        show(context, ID_SPACE, notification)
    }

    /**
     * The app name fills the title's placeholder; ID_UPDATE_WAITING (4202) lets a newer waiting
     * notice replace the older one.
     */
    fun updateWaiting(context: Context, name: String) {
        channels(context)
        val notification =
            Notification.Builder(context, CHANNEL_REPORT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(context.getString(R.string.update_night_waiting, name))
                .setContentIntent(openApp(context))
                .setAutoCancel(true)
                .build()
        show(context, ID_UPDATE_WAITING, notification)
    }

    /**
     * missed is formatted by UsageMeter.pretty before filling the title's second placeholder; the
     * notice replaces any earlier one under ID_UPDATE_AT_SEA (4203).
     */
    fun updateAtSea(context: Context, name: String, missed: Long) {
        channels(context)
        val notification =
            Notification.Builder(context, CHANNEL_REPORT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(
                    context.getString(
                        R.string.update_night_sea,
                        name,
                        UsageMeter.pretty(missed),
                    )
                )
                .setContentIntent(openApp(context))
                .setAutoCancel(true)
                .build()
        show(context, ID_UPDATE_AT_SEA, notification)
    }

    /** Tapping it starts the given intent in a new task. */
    fun updateConfirm(context: Context, ask: Intent) {
        channels(context)
        // addFlags changes the caller's Intent itself. The new-task flag is needed because a
        // PendingIntent from getActivity starts the activity outside any existing activity's task.
        ask.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 4201 keeps this link apart from the MainActivity links, which use 0 and 30
        // to 34.
        val tap =
            PendingIntent.getActivity(
                context,
                ID_UPDATE_CONFIRM,
                ask,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        val notification =
            Notification.Builder(context, CHANNEL_REPORT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(context.getString(R.string.update_night_confirm))
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build()
        show(context, ID_UPDATE_CONFIRM, notification)
    }

    /**
     * Ids for the three update notices; ID_UPDATE_CONFIRM also serves as the request code of
     * updateConfirm's tap link.
     */
    private const val ID_UPDATE_WAITING = 4202
    private const val ID_UPDATE_AT_SEA = 4203
    private const val ID_UPDATE_CONFIRM = 4201

    fun voucher(context: Context, percent: Int) {
        channels(context)
        val sentence =
            when (percent) {
                50 -> context.getString(R.string.voucher_half)
                80 -> context.getString(R.string.voucher_80)
                else -> context.getString(R.string.voucher_used_up)
            }
        val builder =
            Notification.Builder(context, CHANNEL_ALERT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(sentence)
                .setContentIntent(openApp(context))
                .setAutoCancel(true)
        // At 100 or more the notice also gets a button that sends the BLOCK_ALL action to
        // ShieldService; its request code 40 is distinct from every other link in this object.
        if (percent >= 100) {
            builder.addAction(
                Notification.Action.Builder(
                    null,
                    context.getString(R.string.block_everything_now),
                    PendingIntent.getService(
                        context,
                        40,
                        Intent(context, ShieldService::class.java).setAction("com.tallavik.app.action.BLOCK_ALL"),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                    ),
                )
                    .build()
            )
        }
        show(context, ID_VOUCHER, builder.build())
    }

    // ------------------------------------------------------------------
    // Asking before new apps run.
    // ------------------------------------------------------------------

    private const val ID_FLEET = 10_000

    /**
     * Base of the range newAppId fills. Two apps whose masked hashes leave the same remainder mod
     * 1,000,000 share an id and replace each other's notice.
     */
    private const val ID_NEW_APP = 3_000_000

    /**
     * One notification id per app, so a new notice for the same app replaces
     * the old one.
     */
    private fun newAppId(app: String): Int = ID_NEW_APP + (app.hashCode() and 0x7FFFFFFF) % 1_000_000

    /**
     * Base of the range for unusual(); masking the hash with 0xFFFF keeps the offset between 0 and
     * 65,535.
     */
    private const val ID_UNUSUAL = 2_000_000

    fun unusual(context: Context, app: String, words: String) {
        channels(context)
        // Keyed on the app, not the text, so a newer unusual notice for the same app replaces the
        // older one; a masked hash of 0x1234 (4,660) gives id 2,004,660.
        val id = ID_UNUSUAL + (app.hashCode() and 0xFFFF)
        val notification =
            Notification.Builder(context, CHANNEL_ALERT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(words)
                .setStyle(Notification.BigTextStyle().bigText(words))
                .setContentIntent(openPage(context, OPEN_USAGE, requestCode = 34))
                .setAutoCancel(true)
                .build()
        show(context, id, notification)
    }

    fun fleet(context: Context, words: String) {
        channels(context)
        // The id is keyed on the text (10,000 to 75,535, clear of the heavy-use and update ids), so
        // the same message posted twice replaces itself instead of stacking.
        val id = ID_FLEET + (words.hashCode() and 0xFFFF)
        val notification =
            Notification.Builder(context, CHANNEL_ALERT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(words)
                .setStyle(Notification.BigTextStyle().bigText(words))
                .setContentIntent(openApp(context))
                .setAutoCancel(true)
                .build()
        show(context, id, notification)
    }

    fun heavy(context: Context, words: String) {
        channels(context)
        // Keyed on the text: the mask makes the hash non-negative, so the remainder is 0 to 99 and
        // ids run 4100 to 4199, below the update ids; a masked hash of 12,345 gives 4145.
        val id = 4100 + (words.hashCode() and 0x7FFFFFFF) % 100
        val notification =
            Notification.Builder(context, CHANNEL_REPORT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(words)
                .setContentText(context.getString(R.string.heavy_notice_body))
                .setContentIntent(openApp(context))
                .setAutoCancel(true)
                .build()
        show(context, id, notification)
    }

    /** A notification button; on Android 12 and later it needs the phone unlocked. */
    private fun button(title: String, intent: PendingIntent): Notification.Action {
        val builder = Notification.Action.Builder(null, title, intent)
        // setAuthenticationRequired exists only from API 31, so older versions get the plain
        // button.
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setAuthenticationRequired(true)
        }
        return builder.build()
    }

    /** Sends the given action for [app] to [ShieldService]. */
    private fun choice(context: Context, app: String, action: String, offset: Int): PendingIntent =
        PendingIntent.getService(
            context,
            newAppId(app) * 4 + offset,
            Intent(context, ShieldService::class.java)
                .setAction(action)
                .putExtra("app", app),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

    /**
     * A new app was blocked. Where the rules may be changed from here, the
     * notice offers to allow it always, only while open, or for ten minutes;
     * otherwise it opens the review page.
     */
    fun newAppBlocked(
        context: Context,
        app: String,
        label: String,
        suggestOpen: Boolean = false,
    ) {
        channels(context)
        // newAppId gives 3,000,000 to 3,999,999. The hash is masked non-negative before the
        // remainder, so a negative hashCode cannot take it below 3,000,000.
        val id = newAppId(app)
        // Locked, or not allowed to edit: no answers from the shade.
        if (Lock.any(context) || !Fleet.canEdit(context)) {
            // The tap opens the review page instead of offering buttons; the second sentence is
            // new_app_locked when editing is allowed, so only the lock stands in the way, and
            // new_app_staff otherwise.
            val line =
                context.getString(R.string.new_app_text, label) + " " +
                    context.getString(
                        if (Fleet.canEdit(context)) R.string.new_app_locked
                        else R.string.new_app_staff,
                    )
            val notification =
                Notification.Builder(context, CHANNEL_NEW_APP)
                    .setSmallIcon(R.drawable.ic_stat_shield)
                    .setContentTitle(context.getString(R.string.new_app_title))
                    .setContentText(line)
                    .setStyle(Notification.BigTextStyle().bigText(line))
                    .setContentIntent(openPage(context, OPEN_REVIEW, requestCode = 33))
                    .setAutoCancel(true)
                    .build()
            show(context, id, notification)
            // Returning here keeps the answer buttons off the notice.
            return
        }
        // Each button's request code is newAppId(app) * 4 + offset. Buttons for different apps
        // differ only in the app extra, which PendingIntent matching ignores, so this keeps them
        // apart. The largest is 3,999,999 * 4 + 3 = 15,999,999, well inside Int.
        val always =
            button(
                context.getString(R.string.allow_always),
                choice(context, app, "com.tallavik.app.action.ALLOW_ALWAYS", 2),
            )
        val onlyOpen =
            button(
                context.getString(R.string.tag_only_open),
                choice(context, app, "com.tallavik.app.action.ALLOW_OPEN", 3),
            )
        val tenMinutes =
            button(
                context.getString(R.string.allow_10_minutes),
                choice(context, app, "com.tallavik.app.action.ALLOW_TEMP", 1),
            )
        // The second sentence suggests whichever answer the buttons below put first.
        val line = context.getString(R.string.new_app_text, label) + " " +
            context.getString(
                if (suggestOpen) R.string.new_app_suggest_open
                else R.string.new_app_suggest_allow,
            )
        // The suggested answer comes first.
        val notification =
            Notification.Builder(context, CHANNEL_NEW_APP)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(context.getString(R.string.new_app_title))
                .setContentText(line)
                .setStyle(Notification.BigTextStyle().bigText(line))
                .setContentIntent(openApp(context))
                .setAutoCancel(true)
                .addAction(if (suggestOpen) onlyOpen else always)
                .addAction(if (suggestOpen) always else onlyOpen)
                .addAction(tenMinutes)
                .build()
        // Same id as the locked form, newAppLocked and newAppAnswer, so whichever was posted last
        // for the app is the one showing.
        show(context, id, notification)
    }

    /**
     * Does not call channels(), so the new-app channel must already exist; setTimeoutAfter takes
     * milliseconds.
     */
    fun newAppAnswer(context: Context, app: String, words: String) {
        // Replaces the app's notice and times out after eight seconds.
        show(
            context,
            newAppId(app),
            Notification.Builder(context, CHANNEL_NEW_APP)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(words)
                .setContentIntent(openApp(context))
                .setAutoCancel(true)
                .setTimeoutAfter(8_000)
                .build(),
        )
    }

    /** A link that opens a page of the app instead of its outermost screen. */
    private fun openPage(context: Context, page: String, requestCode: Int): PendingIntent =
        PendingIntent.getActivity(
            context,
            requestCode,
            Intent(context, MainActivity::class.java)
                .putExtra(EXTRA_OPEN, page)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

    /**
     * Posts the review-page form without the label sentence; staff picks new_app_staff over
     * new_app_locked. It does not call channels(), and its link uses request code 33 with the same
     * Intent as newAppBlocked's locked branch, so both notices share one PendingIntent.
     */
    fun newAppLocked(context: Context, app: String, staff: Boolean) {
        val line =
            context.getString(
                if (staff) R.string.new_app_staff else R.string.new_app_locked,
            )
        val notification =
            Notification.Builder(context, CHANNEL_NEW_APP)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(context.getString(R.string.new_app_title))
                .setContentText(line)
                .setStyle(Notification.BigTextStyle().bigText(line))
                .setContentIntent(openPage(context, OPEN_REVIEW, requestCode = 33))
                .setAutoCancel(true)
                .build()
        show(context, newAppId(app), notification)
    }

    /**
     * Goes through alert(), and is the only caller there that passes a body, so it is the only
     * alert notice with expanded big text.
     */
    fun restartNeeded(context: Context) =
        alert(
            context,
            context.getString(R.string.restart_needed_alert),
            context.getString(R.string.restart_needed_body),
        )

    /** Sign-in reminder. Opens the sign-in page. */
    fun signIn(context: Context) {
        // Opens the sign-in page through request code 30; ID_SIGN_IN makes each reminder replace
        // the previous one.
        channels(context)
        val notification =
            Notification.Builder(context, CHANNEL_ALERT)
                .setSmallIcon(R.drawable.ic_stat_shield)
                .setContentTitle(context.getString(R.string.sign_in_needed))
                .setContentText(context.getString(R.string.sign_in_tap))
                .setContentIntent(openPage(context, OPEN_SIGN_IN, requestCode = 30))
                .setAutoCancel(true)
                .build()
        show(context, ID_SIGN_IN, notification)
    }
}
