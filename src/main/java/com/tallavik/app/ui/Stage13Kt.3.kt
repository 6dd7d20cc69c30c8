package com.tallavik.app.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.Settings
import com.tallavik.app.usage.UsageMeter
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

@Composable
fun costWords(amount: Long): String {
    val ctx = LocalContext.current
    // remember has no key, so a price or currency changed while this stays composed is not picked
    // up.
    val milli = remember { Settings.priceMilli(ctx) }
    val sym = remember { Settings.currency(ctx) }
    val money = Clean.money(amount, milli, sym)
    // An empty money string means no price applies, so only the size is shown.
    return if (money.isEmpty()) stringResource(R.string.cl_cost, UsageMeter.pretty(amount))
    else stringResource(R.string.cl_cost_money, UsageMeter.pretty(amount), money)
}

private fun dayOf(epochMillis: Long): LocalDate = Instant.ofEpochMilli(epochMillis)
    .atZone(ZoneId.systemDefault()).toLocalDate()

private fun dateOf(epochMillis: Long): String {
    // Zero or negative times give an empty string rather than 1 Jan 1970.
    if (epochMillis <= 0L) return ""
    // Month names stay English whatever the device language, while the zone is the device default.
    return SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(Date(epochMillis))
}

private fun dateTime(epochMillis: Long): String =
    SimpleDateFormat("d MMM yyyy, HH:mm", Locale.ENGLISH).format(Date(epochMillis))

fun kindWords(kind: Clean.Kind): Int = when (kind) {
    Clean.Kind.OWN_TEMP -> R.string.cl_kind_own
    Clean.Kind.APP_CACHE -> R.string.cl_kind_app_cache
    Clean.Kind.ALL_CACHES -> R.string.cl_kind_all_caches
    Clean.Kind.INSTALLERS -> R.string.cl_kind_installers
    Clean.Kind.EMPTY_FOLDERS -> R.string.cl_kind_folders
    Clean.Kind.SCREENSHOTS -> R.string.cl_kind_screenshots
    Clean.Kind.LARGE_FILES -> R.string.cl_kind_large
    Clean.Kind.CHAT_MEDIA -> R.string.cl_kind_chat
    Clean.Kind.DUPLICATES -> R.string.cl_kind_dupes
}

fun stepWords(kind: Clean.Kind): Int = when (kind) {
    Clean.Kind.OWN_TEMP -> R.string.cl_step_own
    // Both cache kinds share one step text.
    Clean.Kind.APP_CACHE, Clean.Kind.ALL_CACHES -> R.string.cl_step_caches
    Clean.Kind.INSTALLERS -> R.string.cl_step_installers
    Clean.Kind.EMPTY_FOLDERS -> R.string.cl_step_folders
    Clean.Kind.SCREENSHOTS -> R.string.cl_step_screenshots
    Clean.Kind.LARGE_FILES -> R.string.cl_step_large
    Clean.Kind.CHAT_MEDIA -> R.string.cl_step_chat
    Clean.Kind.DUPLICATES -> R.string.cl_step_dupes
}

/**
 * Tries each intent in order and stops at the first one that launches without
 * throwing. Returns whether any of them was launched.
 */
fun openFirst(intents: List<Intent>, launch: (Intent) -> Unit): Boolean {
    if (intents.isEmpty()) return false
    var opened = false
    for (intent in intents) {
        try {
            launch(intent)
            opened = true
        } catch (e: Exception) {
            // A throwing launch moves on to the next intent; the break below runs only after a
            // success.
            continue
        }
        break
    }
    return opened
}

/** True when animations should be skipped. */
fun still(context: Context): Boolean =
    reduceMotion(context) || !ValueAnimator.areAnimatorsEnabled()
