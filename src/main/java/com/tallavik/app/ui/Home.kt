package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Settings
import kotlinx.coroutines.delay

@Composable
fun HomeScreen(onOpen: (Screen) -> Unit, tools: @Composable () -> Unit) {
    Page(stringResource(R.string.sec_health)) {
        HomeScreenBody(onOpen, tools)
    }
}

@Composable
fun PauseCard() {
    val context = LocalContext.current
    var until by remember {
        mutableStateOf(Settings.pausedUntil(context))
    }

    var now by remember { mutableStateOf(System.currentTimeMillis()) }

    // Holds an index into PAUSE_MINUTES, not a count of minutes, so 0 picks the first entry.
    var pauseMinutes by remember { mutableStateOf(0) }

    // Refresh the clock and the stored pause end once a second
    LaunchedEffect(Unit) {
        while (true) {
            now = System.currentTimeMillis()
            // Re-reading the stored end each tick shows a pause set or cleared elsewhere within a
            // second.
            until = Settings.pausedUntil(context)
            delay(1000)
        }
    }

    // A cleared pause is stored as 0, which any current time exceeds, so it reads as not active.
    val active = now < until

    Card(modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.pause_title))
        Text(stringResource(R.string.pause_info))

        Text(if (active) stringResource(R.string.pause_active, formatRemaining(until - now)) else stringResource(R.string.pause_idle))

        if (active) {
            OutlinedButton(
                onClick = {
                    adminPass(context) {
                        Settings.setPausedUntil(context, 0L)
                        // Setting the local copy updates the card at once instead of waiting for
                        // the next tick.
                        until = 0L
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) { Text(stringResource(R.string.pause_stop)) }
        } else {
            ChipPicker(
                labels = PAUSE_MINUTES.map { pauseLabel(it) },
                selected = pauseMinutes,
                onSelect = { pauseMinutes = it }
            )
            Button(
                onClick = {
                    adminPass(context) {
                        // The 60_000L literal keeps the product in Long, so a 15 entry adds 900000
                        // ms to now.
                        Settings.setPausedUntil(context, System.currentTimeMillis() + PAUSE_MINUTES[pauseMinutes] * 60_000L)
                        // Reading back the stored value keeps the card in line with what Settings
                        // holds.
                        until = Settings.pausedUntil(context)
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) { Text(stringResource(R.string.pause_start)) }
        }
    }
}

/** The home screen's body: protection, the issues found, and the section's tools. */
@Composable
fun HomeScreenBody(onOpen: (MorePage) -> Unit, tools: @Composable () -> Unit) {
    HomeScreenLambda(onOpen, tools).Content()
}

/** The pause lengths offered, in minutes. */
internal val PAUSE_MINUTES = listOf(5, 15)

/** "Pause for N minutes". */
@Composable
internal fun pauseLabel(minutes: Int): String = pluralStringResource(R.plurals.pause_for, minutes, minutes)

/** Time left as minutes and seconds, e.g. 4:05. */
internal fun formatRemaining(millis: Long): String {
    val seconds = (millis.coerceAtLeast(0L) + 999L) / 1000L
    return "%d:%02d".format(seconds / 60L, seconds % 60L)
}

/** One choice of several, as a row of chips. */
@Composable
internal fun ChipPicker(labels: List<String>, selected: Int, onSelect: (Int) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        labels.forEachIndexed { index, label ->
            FilterChip(selected = index == selected, onClick = { onSelect(index) }, label = { Text(label) })
        }
    }
}
