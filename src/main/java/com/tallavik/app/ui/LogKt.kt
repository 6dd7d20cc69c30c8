/*
 * Shows the connection log for one app. The log is read once from UsageDb on an IO thread and kept
 * in memory. The loaded records feed a through/stopped summary, a per-place bar chart and a list.
 * The search text and the blocked-only chip only narrow what the list shows; they never change the
 * loaded records. Clearing goes through adminPass, then a confirmation dialog, then a delete on
 * IO. After the delete, the in-memory list is emptied and a snackbar confirms it.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.ShieldState
import com.tallavik.app.usage.Live
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.util.Date

/**
 * Takes the app key used for the database read and clear, the display name used only in the title,
 * and a back callback. All of the screen's state is held in remember, so it lives as long as this
 * composable stays in composition.
 */
@Composable
fun ConnectionLog(app: String, name: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lines = remember { SnackbarHostState() }
    // Holds the full loaded record list. It is empty both before the first read finishes and after
    // a clear, so it cannot tell those two cases apart on its own.
    var logLines by remember { mutableStateOf<List<ShieldState.FlowRecord>>(emptyList()) }
    var askClear by remember { mutableStateOf(false) }

    // Typed search plus a blocked-only toggle.
    var query by remember { mutableStateOf("") }
    // Set to true once the first read returns and never set back to false. After a clear, the
    // empty-log text therefore shows rather than the waiting indicator.
    var loaded by remember { mutableStateOf(false) }
    var blockedOnly by remember { mutableStateOf(false) }

    // Resolved here so the clearing coroutine can show it.
    val cleared = stringResource(R.string.log_cleared)

    // Keyed by app, so the effect restarts and re-reads the log whenever a different app is passed
    // in. The earlier read is cancelled when that happens.
    LaunchedEffect(app) {
        // The database read runs on the IO dispatcher. The resulting list is assigned back on the
        // composition's dispatcher, which triggers a recompose with the records.
        logLines = withContext(Dispatchers.IO) {
            UsageDb.get(context).logFor(app)
        }
        loaded = true
    }

    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().width(pageWidth + 40.dp).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(
                    stringResource(R.string.log_title, name),
                    Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge,
                )
                // The clear button only appears when there are records to clear. It disappears
                // again once a clear empties logLines.
                if (logLines.isNotEmpty()) {
                    TextButton(
                        onClick = {
                            // Clearing needs the admin pass before it is even offered.
                            adminPass(context) { askClear = true }
                        },
                        modifier = Modifier.testTag("log-clear"),
                    ) {
                        Text(stringResource(R.string.log_clear))
                    }
                }
            }

            // While the database is being read we say so.
            if (!loaded) {
                Waiting(stringResource(R.string.log_reading))
            } else if (logLines.isEmpty()) {
                Text(stringResource(R.string.log_empty))
            }

            // Records with verdict 0 were stopped; everything else went through.
            if (logLines.isNotEmpty()) {
                // For example, 10 records with 3 whose verdict is 0 give a through part of 7 and a
                // stopped part of 3. Both parts always add up to the title count.
                val stopped = logLines.count { it.verdict == 0 }
                PartsMeter(
                    pluralStringResource(R.plurals.sum_log_title, logLines.size, logLines.size),
                    listOf(
                        Part(stringResource(R.string.sum_log_through), logLines.size - stopped, 0),
                        Part(stringResource(R.string.sum_log_stopped), stopped, 3),
                    ),
                    "log",
                )
            }

            // Where the logged connections went, grouped by place.
            val places = remember(logLines) { Live.places(logLines.map { it.remote }) }
            // Places are recomputed only when logLines changes, not on every keystroke in the
            // search box. The chart needs at least two places to appear. Counts are widened to
            // Long for AmountBars and narrowed back to Int for the plural text.
            if (places.size > 1) {
                AmountBars(
                    stringResource(R.string.places_title),
                    places.map { it.first to it.second.toLong() },
                    "log-places",
                    4,
                ) { c -> context.resources.getQuantityString(R.plurals.places_times, c.toInt(), c.toInt()) }
            }

            // The search box only shows up on a longer log.
            if (logLines.size > 5) {
                // Appears from the sixth record on. The query is kept in state even when the field
                // is hidden, and the filter below still applies it.
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(android.R.string.search_go)) },
                    singleLine = true,
                )
            }

            // The blocked-only toggle only shows up when something was blocked.
            if (logLines.any { it.verdict == 0 }) {
                FilterChip(
                    selected = blockedOnly,
                    onClick = { blockedOnly = !blockedOnly },
                    label = { Text(stringResource(R.string.sum_log_stopped)) },
                    modifier = Modifier.testTag("log-blocked"),
                )
            }

            // Trimming means a query made only of spaces counts as empty and matches every record.
            val needle = query.trim()
            // A record stays in the list only if it passes both tests. When blockedOnly is set,
            // its verdict must be 0. When the query is not blank, the query must occur in its
            // remote or its reason, ignoring case; for example, "dns" matches a reason containing
            // "DNS".
            val shown = logLines.filter {
                if (blockedOnly && it.verdict != 0) return@filter false
                if (needle.isNotEmpty() &&
                    !it.remote.contains(needle, ignoreCase = true) &&
                    !it.reason.contains(needle, ignoreCase = true)) return@filter false
                true
            }
            // This message covers the case where records exist but the filters remove all of them,
            // which is separate from the empty-log text shown when nothing is logged.
            if (logLines.isNotEmpty() && shown.isEmpty()) {
                Text(stringResource(R.string.log_no_match))
            }

            // The formatter is built once and reused for every row. It uses the default locale
            // with a short date and a medium-length time.
            val clock = remember { DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM) }
            LazyColumn(Modifier.weight(1f)) {
                // Rows are given no keys, so the list identifies them by position within the
                // filtered list.
                items(shown) { r ->
                    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                        Text(
                            r.remote,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Text(
                            when (r.verdict) {
                                0 -> r.reason
                                2 -> stringResource(R.string.log_allowed_vpn)
                                else -> stringResource(R.string.log_allowed)
                            },
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // The byte total is appended only when down plus up is above zero. For
                        // example, 1500 down and 500 up passes 2000 to UsageMeter.pretty.
                        Text(
                            stringResource(R.string.log_line, clock.format(Date(r.at)), r.network) +
                                if (r.down + r.up > 0) ", " + UsageMeter.pretty(r.down + r.up) else "",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    HorizontalDivider()
                }
            }
        }

        // Placed inside the Box so the snackbar overlays the bottom of the column instead of
        // taking space in it.
        SnackbarHost(lines, Modifier.align(Alignment.BottomCenter))
    }

    // The dialog sits outside the Box and shows while askClear is true. Dismissing it or pressing
    // cancel only resets the flag and deletes nothing.
    if (askClear) {
        AlertDialog(
            onDismissRequest = { askClear = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        askClear = false
                        scope.launch {
                            // askClear is reset before this coroutine starts, so the dialog closes
                            // at once. The coroutine belongs to rememberCoroutineScope and is
                            // cancelled if this screen leaves composition.
                            withContext(Dispatchers.IO) {
                                UsageDb.get(context).clearLog(app)
                            }
                            // The list is emptied locally rather than re-read from the database,
                            // so the screen matches the cleared log without a second read.
                            logLines = emptyList()
                            // showSnackbar suspends until the snackbar is dismissed or times out.
                            // This is the last step in the coroutine.
                            lines.showSnackbar(cleared)
                        }
                    },
                ) {
                    Text(stringResource(R.string.log_clear))
                }
            },
            dismissButton = {
                TextButton(onClick = { askClear = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.confirm_clear_log)) },
        )
    }
}
