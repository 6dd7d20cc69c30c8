package com.tallavik.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.Settings
import com.tallavik.app.usage.UsageMeter
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
private fun CleanGroup(
    title: String,
    note: String,
    items: List<Clean.Item>,
    selected: SnapshotStateList<Clean.Item>,
    onOpen: (Clean.Item) -> Unit,
    tag: String,
    onMore: ((Clean.Item) -> Unit)? = null,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp).testTag(tag)) {
            SmallHeading(title)
            Text(note, color = MaterialTheme.colorScheme.onSurfaceVariant)
            for (item in items) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = item in selected,
                        onCheckedChange = { checked -> if (checked) selected.add(item) else selected.remove(item) },
                    )
                    Text(item.toString(), modifier = Modifier.weight(1f).clickable { onOpen(item) })
                    if (onMore != null) {
                        TextButton(onClick = { onMore(item) }) { Text(stringResource(R.string.cl_view)) }
                    }
                }
            }
        }
    }
}

@Composable
fun CleanHistoryPage(premium: Boolean, onLicence: () -> Unit) {
    val context = LocalContext.current
    // Null means the history is still loading; an empty list means it loaded and has no entries.
    var history by remember { mutableStateOf<List<Clean.Entry>?>(null) }
    // Keyed by the entry's `at` timestamp, so the lookup below matches each cache clean to its
    // measured pair. It stays empty unless both premium checks pass.
    var costs by remember { mutableStateOf<Map<Long, Pair<Long, Long>>>(emptyMap()) }

    // Keyed on `premium`, so a change in that flag reloads the history and re-measures the costs.
    LaunchedEffect(premium) {
        val h = withContext(Dispatchers.IO) { Clean.history(context) }
        history = h
        // Real cache costs are only measured for premium users.
        if (premium && Licence.premium(context)) {
            val today = LocalDate.now()
            costs = withContext(Dispatchers.IO) { Clean.costs(context, h, today) }
        }
    }

    val sub = MaterialTheme.colorScheme.onSurfaceVariant
    Text(stringResource(R.string.cl_history_intro), color = sub)

    val list = history
    // The page stays on the waiting text until history has loaded. Nothing below this, the premium
    // section included, is composed before then.
    if (list == null) {
        Waiting(stringResource(R.string.storage_reading))
        return
    }

    if (list.isEmpty()) {
        Text(stringResource(R.string.cl_history_none), color = sub)
    } else {
        StatTiles(
            listOf(
                Triple(
                    stringResource(R.string.sum_history_freed),
                    UsageMeter.pretty(list.sumOf { it.freed }),
                    stringResource(R.string.sum_history_since, dateOf(list.minOf { it.at })),
                ),
                Triple(
                    stringResource(R.string.sum_history_cleans),
                    list.size.toString(),
                    stringResource(R.string.sum_history_last, dateOf(list.maxOf { it.at })),
                ),
            )
        )
        if (list.size > 2) {
            AmountBars(
                stringResource(R.string.sum_history_biggest),
                list.map { Pair(dateTime(it.at), it.freed) },
                "history-top",
                5,
            ) { UsageMeter.pretty(it) }
        }
    }

    for (entry in list) {
        val kinds = entry.kinds.map { stringResource(kindWords(it)) }.joinToString(", ")
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(dateTime(entry.at))
                Text(UsageMeter.pretty(entry.freed))
                Text(kinds, color = sub)
            }
        }
    }

    SmallHeading(stringResource(R.string.cl_premium))
    SmallHeading(stringResource(R.string.cl_real_title))
    // This return hides every per-clean result from non-premium users and leaves only the gate.
    if (!premium) {
        PremiumGate(onLicence)
        return
    }

    Text(stringResource(R.string.cl_real_body), color = sub)
    val cacheCleans = Clean.cacheCleans(list)
    if (cacheCleans.isEmpty()) {
        Text(stringResource(R.string.cl_real_none), color = sub)
        return
    }

    val today = LocalDate.now()
    for (entry in cacheCleans) {
        val day = dayOf(entry.at)
        val cost = costs[entry.at]
        // A result appears only when the day is ready and a cost exists for this entry. A ready
        // day whose cost has not arrived yet still gets the waiting text.
        val body = if (Clean.ready(day, today) && cost != null) {
            val first = cost.first
            val second = cost.second
            val result = stringResource(
                R.string.cl_real_result,
                entry.apps.size,
                UsageMeter.pretty(second),
                UsageMeter.pretty(first),
            )
            val money = Clean.money(second, Settings.priceMilli(context), Settings.currency(context))
            // An empty money string adds no suffix, so the result line stands alone.
            val extra = if (money.isEmpty()) "" else " " + stringResource(R.string.cl_real_money, money)
            result + extra
        } else {
            // Not measurable yet: tell the user on which day it will be.
            stringResource(
                R.string.cl_real_wait,
                dateOf(Clean.readyOn(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()),
            )
        }
        Tile(stringResource(R.string.cl_real_row, dateOf(entry.at), UsageMeter.pretty(entry.freed)), body)
    }
}

@Composable
fun CleanProgressAndFinish(run: CleanRun) {
    val context = LocalContext.current
    // Computed once and kept across recompositions.
    val isStill = remember { still(context) }

    if (run.running) {
        Card(modifier = Modifier.fillMaxWidth().testTag("clean-progress")) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.cl_working))
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        }
    }

    // The finish card is independent of `running`, so it can show alongside the progress card.
    run.finish?.let { FinishCard(it, isStill) }
}
