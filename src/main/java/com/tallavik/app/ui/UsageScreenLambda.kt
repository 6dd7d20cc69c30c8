/*
 * Builds the usage screen from state the caller owns. It reads the shield status, totals, log
 * keys, battery and chart data from the passed-in State objects and lays them out as chips, tiles,
 * bars and cards. invoke is the only entry point. The companion holds the click actions, which
 * either write into the passed MutableStates or start system screens, so a new period or app
 * choice shows up only when the caller's states change and the screen recomposes. The key "dns" is
 * summed into the totals but left out of the app count and the groups, and it gets no click
 * action.
 */
package com.tallavik.app.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.Cost
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldState
import com.tallavik.app.usage.Live
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.usage.UsageMeter
import java.time.LocalDate
import unnamed.StateHolderImpl

// Content of the usage screen: period chips, live card, tiles, charts, per-app rows and the export.
internal class UsageScreenLambda(
    private val toLicence: () -> Unit,
    private val context: Context,
    private val save: ActivityResultLauncher<String>,
    private val shield: State<ShieldState>,
    private val period: MutableState<Period>,
    private val names: MutableState<Map<String, AppEntry>>,
    private val extras: MutableState<Boolean>,
    private val totals: MutableState<Map<String, UsageDb.Split>>,
    private val logged: MutableState<Set<String>>,
    private val power: MutableState<Battery?>,
    private val week: MutableState<List<Pair<LocalDate, UsageDb.Split>>>,
    private val trialDays: MutableState<Int>,
    private val month: MutableState<List<Pair<LocalDate, UsageDb.Split>>>,
    private val read: MutableState<Boolean>,
    private val book: State<RuleBook?>,
    private val logApp: MutableState<String?>,
    private val exported: MutableState<String>,
    private val screen: MutableState<List<Pair<String, Long>>?>,
) {
    /**
     * Returns the key itself when names has no entry for it, so unknown packages still get a row
     * title.
     */
    @Composable
    private fun label(key: String): String = labelFor(names, key)

    /**
     * Sections are emitted in a fixed order. An early return for the locked month view skips
     * everything below the live card, including the export button and the battery card.
     */
    @Composable
    fun invoke() {
        // This note and the live card below depend on the same status check, so at most one of
        // them appears.
        if (shield.value.status != ShieldState.Status.On) {
            Text(
                text = stringResource(R.string.usage_off),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // Each chip's click lambda is remembered per period state and chip, so recomposition does
        // not allocate a new one.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (p in Period.entries) {
                FilterChip(
                    selected = period.value == p,
                    onClick = remember(period, p) { { setPeriod(p, period) } },
                    label = { Text(stringResource(p.label)) },
                )
            }
        }

        val liveState = Live.state.collectAsState()
        if (shield.value.status == ShieldState.Status.On) {
            ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                // The label map is rebuilt from names on each recomposition and passed in as a new
                // state, so the card sees the labels as they were at that moment.
                @Suppress("UNCHECKED_CAST")
                HeavyCardContent(StateHolderImpl.of(liveState),
                    StateHolderImpl.of(mutableStateOf(names.value.mapValues { it.value.label })) as unnamed.StateHolder<Map<String, String>>,
                    context, StateHolderImpl.of(extras) as unnamed.StateHolder<Boolean>)
            }
        }

        // The month view is only open with extras.
        if (period.value == Period.Month && !extras.value) {
            // Returning here leaves the chips and the live card visible, so the user can switch
            // back to another period.
            PremiumGate(toLicence)
            return
        }

        // Zero-total entries are dropped, so they count neither as apps nor as rows, and they can
        // reappear in blockedOnly.
        val shown = totals.value.filterValues { it.total > 0L }
        // Apps seen in the log but with no counted traffic; listed as empty cards at the end.
        val blockedOnly = (logged.value - shown.keys - "dns")
            .filter { !it.isBlank() }
            .sorted()
        // Wifi and mobile are summed separately. For example, Split(100, 50) and Split(20, 0) fold
        // to Split(120, 50). With no apps shown, the result is an empty Split().
        val total = shown
            .values
            .fold(UsageDb.Split()) { a, b ->
                UsageDb.Split(
                    a.wifi.plus(b.wifi),
                    a.mobile.plus(b.mobile),
                )
            }

        // An empty result from Cost.words makes the cost tile show "-" with the "no cost" caption
        // instead of the usage total.
        val cost = Cost.words(total.total, Settings.priceMilli(context), Settings.currency(context))

        // Adds the second value of every pair in the live rates. The "now" tile shows a formatted
        // rate only when this sum is above zero.
        val rate = liveState.value.rates.sumOf { it.second }

        // The numbers at a glance before the detail below them.
        StatTiles(
            listOf(
                Triple(
                    stringResource(R.string.usage_tile_total),
                    UsageMeter.pretty(total.total),
                    stringResource(
                        when (period.value) {
                            Period.Today -> R.string.usage_tile_today_small
                            Period.Week -> R.string.usage_tile_week_small
                            Period.Month -> R.string.usage_tile_month_small
                        },
                    ),
                ),
                Triple(
                    stringResource(R.string.usage_tile_apps),
                    shown.keys.count { it != "dns" }.toString(),
                    stringResource(R.string.usage_tile_apps_small),
                ),
                Triple(
                    stringResource(R.string.usage_tile_now),
                    if (rate > 0L) {
                        stringResource(R.string.live_rate, UsageMeter.pretty(rate))
                    } else {
                        stringResource(R.string.usage_tile_now_small)
                    },
                    stringResource(R.string.live_title),
                ),
                Triple(
                    stringResource(R.string.usage_tile_blocked),
                    shield.value.blocked.toString(),
                    stringResource(R.string.usage_tile_blocked_small),
                ),
                Triple(
                    stringResource(R.string.usage_tile_cost),
                    cost.ifEmpty { "-" },
                    if (cost.isEmpty()) {
                        stringResource(R.string.usage_tile_cost_none)
                    } else {
                        stringResource(R.string.usage_total, UsageMeter.pretty(total.total))
                    },
                ),
                Triple(
                    stringResource(R.string.battery_card_title),
                    power.value?.let { "${it.percent}%" } ?: "-",
                    stringResource(
                        if (power.value?.charging ==
                            true
                        ) {
                            R.string.battery_card_charging
                        } else {
                            R.string.battery_card_on_battery
                        },
                    ),
                ),
            ),
        )

        // The week chart is drawn for every period, while the month chart below needs extras.
        DayBars(stringResource(R.string.usage_week_title), week.value, "usage-week")

        TrialLine(trialDays.value)

        if (extras.value) {
            DayBars(stringResource(R.string.usage_month_title), month.value, "usage-month")
        }

        // Until read is set, only a waiting line appears. Once it is set, an empty shown map gets
        // the empty message instead of the charts.
        if (!read.value) {
            Waiting(stringResource(R.string.usage_reading))
        } else if (shown.isEmpty()) {
            Text(stringResource(R.string.usage_empty))
        } else {
            NetworkSplit(total)

            // Traffic summed per app group; apps without a group count as "other".
            val gb = book.value
            // An app's group comes from the rule book, and it counts as "other" when there is no
            // book or no group for it. An app whose resulting group matches no AppGroup key is
            // left out of this chart. Groups with zero traffic are removed, and the rest are
            // ordered by total, largest first.
            val groups = AppGroup.entries.map { g ->
                g.label to shown
                    .filter { (key, _) -> key != "dns" && (gb?.groupOf(key) ?: "other") == g.key }
                    .values
                    .fold(UsageDb.Split()) { a, b ->
                        UsageDb.Split(
                            a.wifi.plus(b.wifi),
                            a.mobile.plus(b.mobile),
                        )
                    }
            }.filter { it.second.total > 0L }.sortedByDescending { it.second.total }
            ShareBars(
                stringResource(R.string.usage_by_group),
                groups.map { Triple(it.first, it.second, null) },
                "usage-groups",
            )

            // The same descending order feeds both the bar chart and the card list below, so their
            // rows line up.
            val apps = shown.entries.sortedByDescending { it.value.total }
            ShareBars(
                stringResource(R.string.usage_by_app),
                apps.map { (p0, item) ->
                    Triple(
                        label(p0),
                        item,
                        if (p0 == "dns") null else remember(logApp, p0) { { setAppFilter(logApp, p0) } },
                    )
                },
                "usage-apps",
                10,
            )

            Text(
                text = stringResource(R.string.usage_apps),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            // Tapping a card writes its key into logApp, the same effect a bar tap has above.
            for ((p0, item) in apps) {
                UsageCard(
                    label(p0),
                    item,
                    if (p0 == "dns") null else remember(logApp, p0) { { setGroupFilter(logApp, p0) } },
                )
            }
        }

        // The same button either starts the file save or goes to the licence, depending on extras
        // at the time of the click.
        Button(
            onClick = remember(save) { { exportOrUpgrade(save, toLicence, extras) } },
            modifier = Modifier.fillMaxWidth().testTag("usage-export"),
        ) {
            Text(stringResource(R.string.usage_export))
        }
        Text(
            text = stringResource(
                if (extras.value) {
                    R.string.usage_export_body
                } else {
                    R.string.usage_export_locked
                },
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )

        // Shown only after something has been written into exported.
        if (exported.value.length > 0) {
            Text(exported.value)
        }

        // The label lambda reads names when it is called, not when it is remembered, so it uses
        // current labels even though it has no keys.
        ScreenTimeCard(
            screen.value,
            remember { { pkg: String -> labelFor(names, pkg) } },
            remember(context) { { openUsageAccess(context) } },
        )

        BatteryCard(power.value, remember(context) { { openPowerUsage(context) } })

        // Lists keys that appear in the log but have no counted traffic, sorted by name, with
        // blank keys and "dns" removed. For example, logged {a, b, dns} with shown {a} lists only
        // b.
        if (blockedOnly.isNotEmpty()) {
            Text(
                text = stringResource(R.string.usage_blocked_only),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            for (p0 in blockedOnly) {
                UsageCard(
                    label(p0),
                    UsageDb.Split(),
                    remember(logApp, p0) { { setSplitFilter(logApp, p0) } },
                )
            }
        }
    }

    companion object {
        /**
         * Makes the tapped app the current choice in the shared selector. The two setters below do
         * the same for their own callers.
         */
        internal fun setAppFilter(selector: MutableState<String?>, value: String) {
            selector.value = value
        }

        /**
         * Needs extras to export. Otherwise it runs toLicence and launches nothing.
         */
        internal fun exportOrUpgrade(
            save: ActivityResultLauncher<String>,
            toLicence: () -> Unit,
            extras: MutableState<Boolean>,
        ) {
            if (extras.value) {
                // The suggested file name ends in today's ISO date from LocalDate.toString,
                // followed by ".csv".
                save.launch("example-app-usage-${LocalDate.now()}.csv")
            } else {
                toLicence()
            }
        }

        internal fun setGroupFilter(selector: MutableState<String?>, value: String) {
            selector.value = value
        }

        internal fun setSplitFilter(selector: MutableState<String?>, value: String) {
            selector.value = value
        }

        /**
         * NEW_TASK lets the activity start from a context that may not be an activity. Any
         * exception, for example when no app handles the action, is caught and ignored, so the tap
         * does nothing.
         */
        internal fun openPowerUsage(context: Context) {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_POWER_USAGE_SUMMARY).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                    ),
                )
            } catch (_: Exception) {
            }
        }

        /**
         * Writing the chosen period triggers recomposition, and the caller's state drives which
         * totals are shown.
         */
        internal fun setPeriod(value: Period, selector: MutableState<Period>) {
            selector.value = value
        }

        internal fun labelFor(names: MutableState<Map<String, AppEntry>>, it: String): String =
            names.value[it]?.label ?: it

        /**
         * Opens the system usage-access settings page. Failures are caught and ignored, as in
         * openPowerUsage.
         */
        internal fun openUsageAccess(context: Context) {
            try {
                context.startActivity(
                    Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                    ),
                )
            } catch (_: Exception) {
            }
        }
    }
}
