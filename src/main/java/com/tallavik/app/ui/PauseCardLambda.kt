/*
 * Draws the pause card, which offers a 5 or 15 minute pause or ends one that is running. The card
 * reads until and now from its host to show the minutes left. It writes until and the stored
 * paused-until time together, so the shown and stored end times match. A pause request is first
 * checked by Pause.refusal. A refusal is stored in refused as a string resource id and shown on
 * the card; otherwise pauseForMinutes is handed to adminPass as the action to run.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.Modes
import com.tallavik.app.shield.Pause
import com.tallavik.app.shield.Settings
import unnamed.ep0

/**
 * Labels a pause button with the plural text for its length in minutes.
 */
@Composable
internal fun PauseCardLabel(minutes: Int) {
  Text(pluralStringResource(R.plurals.pause_for, minutes, minutes))
}

/**
 * Labels the button that ends a running pause.
 */
@Composable
internal fun PauseCardLabel() {
  Text(stringResource(R.string.pause_end))
}

/**
 * paused is decided by the host. until, now and refused are host-owned states; this card reads all
 * three and writes until and refused.
 */
internal class PauseCardLambda(
    private val paused: Boolean,
    private val context: Context,
    private val until: MutableState<Long>,
    private val now: MutableState<Long>,
    private val refused: MutableState<Int>
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            if (paused) {
                // Rounds the time left up to whole minutes and shows at least 1. With 61 000 ms
                // left, (61 000 + 59 999) / 60 000 = 2. An end time already passed gives 0 or
                // less, shown as 1.
                val minutes = (((until.value - now.value) + 59_999L) / 60_000L)
                    .toInt().coerceAtLeast(1)
                Text(
                    pluralStringResource(R.plurals.pause_running, minutes, minutes),
                    fontWeight = ep0.R,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    stringResource(R.string.pause_running_body),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Ending a pause asks no admin pass and checks no refusal; the tag lets UI tests
                // find the button.
                Button(onClick = { resumePause(until, context) }, modifier = Modifier.Companion.testTag("pause-end")) {
                    PauseCardLabel()
                }
            } else {
                Text(
                    stringResource(R.string.pause_title),
                    fontWeight = ep0.R,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    stringResource(R.string.pause_body),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                // 0 means no refusal; any other value is a string resource id set by requestPause.
                if (refused.value != 0) {
                    Text(
                        stringResource(refused.value),
                        modifier = Modifier.Companion.testTag("pause-refused")
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Only 5 and 15 minute pauses are offered; each button's tag carries its
                    // length, such as pause-15.
                    listOf(5, 15).forEach { minutes ->
                        Button(
                            onClick = {
                                requestPause(context, refused, minutes, until)
                            },
                            modifier = Modifier.Companion.testTag("pause-$minutes")
                        ) {
                            PauseCardLabel(minutes)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** Ends the pause: clears the stored end time and the shown one. */
        fun resumePause(until: MutableState<Long>, context: Context) {
            Settings.setPausedUntil(context, 0L)
            until.value = 0L
        }

        /** Pauses for [minutes] minutes from now and stores the end time. */
        fun pauseForMinutes(minutes: Int, context: Context, until: MutableState<Long>) {
            // The product is taken in Long, so it cannot overflow Int: 15 minutes gives now plus
            // 900 000 ms. until is set first and its value is then stored.
            until.value = System.currentTimeMillis() + minutes * 60_000L
            Settings.setPausedUntil(context, until.value)
        }

        /** Records why a pause is refused; if it is not, asks for the admin pass before pausing. */
        private fun requestPause(
            context: Context,
            refused: MutableState<Int>,
            minutes: Int,
            until: MutableState<Long>
        ) {
            // autoSea from Modes counts the same as the stored at-sea setting, so either one
            // refuses the pause.
            val shield = Modes.state.value
            val refusal = Pause.refusal(
                Fleet.canEdit(context),
                Settings.blockAll(context),
                Settings.atSea(context) || shield.autoSea
            )
            // Each Refusal maps to its message. NONE maps to 0, which also clears a refusal shown
            // earlier.
            refused.value =
                when (refusal) {
                    Pause.Refusal.STAFF -> R.string.pause_no_staff
                    Pause.Refusal.BLOCK_ALL -> R.string.pause_no_block_all
                    Pause.Refusal.AT_SEA -> R.string.pause_no_sea
                    Pause.Refusal.NONE -> 0
                }
            // On any refusal, adminPass is never reached, so no end time is written.
            if (refused.value != 0) return
            // The pause is only set inside the action given to adminPass, not here.
            adminPass(context) {
                pauseForMinutes(minutes, context, until)
            }
        }
    }
}
