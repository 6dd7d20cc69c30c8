/*
 * Builds the Compose cards of a data-usage dashboard: a tile grid, a home summary, a battery card,
 * screen-time and per-app share lists, a wifi-versus-mobile split and per-day bars. HomeGlance
 * polls UsageDb and the battery every ten seconds and passes the results to StatTiles, DayBars and
 * ShareBars. ShareBars and NetworkSplit both draw their bars through SplitBar, and SplitBar and
 * Key take their colours from wifiColour and mobileColour, so the key matches the bars. battery
 * and screenTimeToday are plain functions whose results callers hand to BatteryCard and
 * ScreenTimeCard.
 */
@file:JvmName("UsageChartsKt")

package com.tallavik.app.ui

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.FrontApp
import com.tallavik.app.shield.ShieldState
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.usage.UsageMeter
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** A small rounded stat board, two tiles per row. */
@Composable
fun StatTiles(tiles: List<TileData>) {
    // chunked(2) groups the tiles into rows of two, so five tiles give rows of 2, 2 and 1.
    tiles.chunked(2).forEach { row ->
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each TileData triple is destructured into the title, the large value and the small
            // line under it.
            row.forEach { (title, big, small) ->
                Card(
                    Modifier.weight(1f).appear().semantics(mergeDescendants = true) {},
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.secondaryContainer
                    ),
                ) {
                    Column(
                        Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        Text(
                            title,
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        // The large value is held to one line so that every tile in a row keeps
                        // the same layout.
                        Text(
                            big,
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            style = MaterialTheme.typography.headlineSmall,
                        )
                        Text(
                            small,
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            // Keep a lone tile at half width.
            if (row.size == 1) {
                // The empty Box takes the second weight slot, so with three tiles the third one
                // keeps half the row instead of stretching across it.
                Box(Modifier.weight(1f))
            }
        }
    }
}

/** Home glance: today's totals, the week, the top apps and a link to the usage screen. */
@Composable
fun HomeGlance(onUsage: () -> Unit) {
    // The context is the LaunchedEffect key, so the polling loop restarts if the context changes.
    val context = LocalContext.current
    // The blocked count comes from the ShieldState flow, so the tiles recompose whenever that
    // count changes.
    val shield by ShieldState.state.collectAsState()
    // Keys are package names, passed to getApplicationInfo below, plus entries such as "dns" that
    // are filtered out further down.
    var today by remember { mutableStateOf<Map<String, UsageDb.Split>>(emptyMap()) }
    var week by remember {
        mutableStateOf<List<Pair<LocalDate, UsageDb.Split>>>(emptyList())
    }
    // Each key of today is mapped to an app label, and the key itself is used when the lookup
    // throws, as it does for a key that is not an installed package.
    var names by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // power stays null until the first read, and the battery tile shows "-" until then.
    var power by remember { mutableStateOf<Battery?>(null) }

    // Refresh the figures every ten seconds while on screen.
    LaunchedEffect(context) {
        // The loop ends only when the effect is cancelled as HomeGlance leaves composition; delay
        // is where that cancellation takes effect.
        while (true) {
            // The database queries and package manager lookups run on the IO dispatcher; the state
            // values are written from that block.
            withContext(Dispatchers.IO) {
                today = UsageDb.today(context)
                week = UsageDb.lastDays(context, 7)
                val pm = context.packageManager
                names = today.keys.associateWith { key ->
                    runCatching { pm.getApplicationLabel(pm.getApplicationInfo(key, 0)).toString() }
                        .getOrDefault(key)
                }
            }
            // The battery is read after the IO block, on the effect's own dispatcher.
            power = battery(context)
            delay(10_000L)
        }
    }

    // rows drops every entry whose total is zero.
    val rows = today.filter { it.value.total > 0 }
    // apps also drops the "dns" key and blank keys, so the app count and the top list cover only
    // real apps.
    val apps = rows.filter { it.key != "dns" && !it.key.isBlank() }
    // The total adds wifi and mobile across every entry of today, including "dns" and zero rows;
    // for example wifi 3 MB with mobile 1 MB plus wifi 0 with mobile 2 MB gives wifi 3 MB and
    // mobile 3 MB.
    val total = today.values.fold(UsageDb.Split()) { acc, s ->
        UsageDb.Split(
            acc.wifi + s.wifi,
            acc.mobile + s.mobile,
        )
    }
    Text(
        stringResource(R.string.glance_title),
        Modifier.testTag("home-glance"),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
    )
    // Four tiles: total data with its mobile part, blocked count, app count and battery level with
    // its charging state.
    StatTiles(
        listOf(
            Triple(
                stringResource(R.string.glance_data),
                UsageMeter.pretty(total.total),
                stringResource(R.string.glance_data_small, UsageMeter.pretty(total.mobile.total)),
            ),
            Triple(
                stringResource(R.string.usage_tile_blocked),
                shield.blocked.toString(),
                stringResource(R.string.usage_tile_blocked_small),
            ),
            Triple(
                stringResource(R.string.usage_tile_apps),
                apps.size.toString(),
                stringResource(R.string.glance_apps_small),
            ),
            Triple(
                stringResource(R.string.battery_card_title),
                power?.percent?.let { "$it%" } ?: "-",
                stringResource(
                    if (power?.charging == true) R.string.battery_card_charging
                    else R.string.battery_card_on_battery
                ),
            ),
        )
    )
    // DayBars draws nothing when no day of the week has data.
    DayBars(stringResource(R.string.usage_week_title), week, "home-week")
    // Rows are sorted largest first and only three are drawn, yet the percentages are taken
    // against the sum of every app passed in; names fall back to the raw key and no row gets a
    // click handler.
    ShareBars(
        stringResource(R.string.glance_top),
        apps.entries.sortedByDescending { it.value.total }
            .map { Triple(names[it.key] ?: it.key, it.value, null) },
        "home-top",
        3,
    )
    OutlinedButton(
        onClick = onUsage,
        modifier = Modifier.fillMaxWidth().testTag("home-see-usage"),
    ) {
        Text(stringResource(R.string.glance_see_usage))
    }
}

/** Battery level, charging state and health, with a link to the system battery page
 *  for per-app drain.
 */
@Composable
fun BatteryCard(b: Battery?, onAndroidPage: () -> Unit) {
    Card(Modifier.fillMaxWidth().testTag("usage-battery")) {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                stringResource(R.string.battery_card_title),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            // A null battery shows only the unknown text, then the per-app line and the button.
            if (b == null) {
                Text(stringResource(R.string.battery_card_unknown))
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "${b.percent}%",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                    Text(
                        stringResource(
                            if (b.charging) R.string.battery_card_charging
                            else R.string.battery_card_on_battery
                        ),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                // Level bar, in the error colour at 15% or below.
                val fill = if (b.percent <= 15) MaterialTheme.colorScheme.error
                else MaterialTheme.colorScheme.primary
                Box(
                    Modifier.fillMaxWidth().height(14.dp).clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    // The fill width is the level as a fraction, raised to at least 0.02 so that
                    // 1% or 0% still shows a sliver; 50% gives 0.5.
                    Box(
                        Modifier.fillMaxWidth((b.percent / 100f).coerceIn(0.02f, 1f))
                            .fillMaxHeight()
                            .clip(CircleShape)
                            .background(fill)
                    )
                }
                // Each figure is skipped when the system did not report it.
                val parts = buildList {
                    // The temperature is skipped when battery() reported none.
                    b.tempC?.let {
                        add(stringResource(R.string.battery_card_temp, it))
                    }
                    // Four health constants map to named labels; DEAD, OVER_VOLTAGE and
                    // UNSPECIFIED_FAILURE share the bad label, and any other value, UNKNOWN
                    // included, gets the unknown label.
                    val healthLabel = when (b.health) {
                        BatteryManager.BATTERY_HEALTH_GOOD ->
                            R.string.battery_health_good
                        BatteryManager.BATTERY_HEALTH_OVERHEAT ->
                            R.string.battery_health_hot
                        BatteryManager.BATTERY_HEALTH_COLD ->
                            R.string.battery_health_cold
                        BatteryManager.BATTERY_HEALTH_DEAD,
                        BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE,
                        BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE ->
                            R.string.battery_health_bad
                        else -> R.string.battery_health_unknown
                    }
                    // The health line is added in every case, so parts is never empty and the
                    // joined text always has at least one sentence.
                    add(stringResource(
                        R.string.battery_card_health,
                        stringResource(healthLabel),
                    ))
                    b.voltage?.let {
                        // Voltage arrives in millivolts, so 4200 is shown as 4.2.
                        add(stringResource(R.string.battery_card_volt, it / 1000f))
                    }
                    // The current is already a positive milliampere value; whether it is labelled
                    // as flowing in or out depends only on the charging flag.
                    b.currentMa?.let {
                        add(stringResource(
                            if (b.charging) R.string.battery_card_in
                            else R.string.battery_card_out,
                            it,
                        ))
                    }
                }
                // Parts are joined with ". " and closed with a final full stop.
                Text(
                    parts.joinToString(". ") + ".",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Text(
                stringResource(R.string.battery_card_per_app),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The button only calls onAndroidPage, which the caller supplies.
            OutlinedButton(
                onClick = onAndroidPage,
                modifier = Modifier.testTag("battery-android"),
            ) {
                Text(stringResource(R.string.battery_card_open))
            }
        }
    }
}

/** Reads the sticky battery broadcast; null when it is unavailable. */
fun battery(context: Context): Battery? {
    // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky intent
    // without registering anything.
    val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        ?: return null
    // -1 is the default that marks a missing level.
    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
    // A missing level or a scale of zero or less returns null, which also keeps the division below
    // from dividing by zero.
    if (level < 0 || scale <= 0) return null
    val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
    // Int.MIN_VALUE is the marker for a missing temperature, checked again when Battery is built.
    val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE)
    val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
    // CURRENT_NOW is read from BatteryManager and is null when that service is unavailable.
    val currentNow = context.getSystemService(BatteryManager::class.java)
        ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
    // The percent uses integer maths, so level 45 on scale 50 gives 90; FULL counts as charging,
    // and a current of -1500000 µA becomes 1500 mA.
    return Battery(
        level * 100 / scale,
        status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
        // Temperature comes in tenths of a degree.
        if (temperature == Int.MIN_VALUE) null else temperature / 10f,
        intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN),
        voltage.takeIf { it > 0 },
        // Current comes in microamperes; 0 and MIN_VALUE mean unsupported.
        currentNow?.takeIf { it != 0 && it != Int.MIN_VALUE }?.let { abs(it) / 1000 },
    )
}

/** Today's visible time per app, longest first; null without usage access. */
fun screenTimeToday(context: Context): List<Pair<String, Long>>? {
    if (!FrontApp.allowed(context)) return null
    val manager = context.getSystemService(UsageStatsManager::class.java) ?: return null
    // Start of today, at local midnight in the system zone, in epoch milliseconds.
    val start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    return try {
        // queryAndAggregateUsageStats merges the stats for the range into one UsageStats per
        // package.
        val stats = manager.queryAndAggregateUsageStats(start, System.currentTimeMillis())
        // Apps seen for under a minute are dropped, so 59 seconds is left out; this app is removed
        // and the rest are sorted longest first.
        stats.map { (pkg, usage) -> pkg to usage.totalTimeVisible }
            .filter { it.second >= 60_000L && it.first != context.packageName }
            .sortedByDescending { it.second }
    } catch (e: Exception) {
        // Any failure of the query returns null, which the caller cannot tell apart from missing
        // usage access.
        null
    }
}

/** Today's screen time per app, or a button to grant usage access. */
@Composable
fun ScreenTimeCard(
    list: List<Pair<String, Long>>?,
    label: (String) -> String,
    onAccess: () -> Unit,
) {
    // The card body comes from ScreenTimeCardBody, which takes onAccess before label, the reverse
    // of this function's parameter order.
    Card(Modifier.fillMaxWidth().testTag("usage-screen-time"), content = ScreenTimeCardBody(list, onAccess, label))
}

/** Milliseconds as "1 h 20 min" or "4 min". */
internal fun minutes(ms: Long): String {
    // Integer division truncates, so 59 999 ms gives "0 min", 80 minutes gives "1 h 20 min" and
    // exactly 60 gives "1 h 0 min".
    val m = ms / 60_000
    return if (m >= 60) "${m / 60} h ${m % 60} min" else "$m min"
}

/** Per app share of the whole, one split bar per row. */
@Composable
fun ShareBars(
    title: String,
    rows: List<Triple<String, UsageDb.Split, (() -> Unit)?>>,
    tag: String,
    maxRows: Int = 12,
) {
    // An empty list draws nothing and also keeps maxOf below from throwing.
    if (rows.isEmpty()) return
    // top is the sum of all totals, raised to at least 1, and the percent labels are shares of
    // that sum.
    val top = rows
        .sumOf { it.second.total }
        .coerceAtLeast(1L)
    // grand is the largest total, so bar lengths are relative to the biggest row: totals 600, 300
    // and 100 give labels 60%, 30% and 10% and bars of 1.0, 0.5 and about 0.17.
    val grand = rows.maxOf { it.second.total }.coerceAtLeast(1L)
    Card(Modifier.fillMaxWidth().testTag(tag)) {
        Column(Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.labelMedium)
            // Only maxRows rows are drawn, but their percentages still count every row; the third
            // element of each triple is ignored here.
            rows.take(maxRows).forEach { (name, s) ->
                Text(
                    "$name · ${s.total * 100 / top}%",
                    style = MaterialTheme.typography.labelSmall,
                )
                SplitBar(s, (s.total.toFloat() / grand), 8)
            }
        }
    }
}

/** A rounded track with a bar of length [share], split into wifi and mobile parts. */
@Composable
internal fun SplitBar(s: UsageDb.Split, share: Float, h: Int = 10) {
    Box(
        Modifier.fillMaxWidth().height(h.dp).clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
    ) {
        // A zero total leaves only the empty track, and this check also keeps the division for
        // wifiShare from dividing by zero.
        if (s.total > 0L) {
            // share is clamped to 0.02–1 before grown, and the result is then held above zero for
            // fillMaxWidth.
            val total = grown(share.coerceIn(0.02f, 1f))
            Row(
                Modifier.fillMaxWidth(total.coerceAtLeast(0.001f)).fillMaxHeight().clip(CircleShape)
            ) {
                // The wifi fraction sets how the bar is split: wifi 3 of a total of 4 gives
                // weights of 0.75 and 0.25.
                val wifiShare = s.wifi.total.toFloat() / s.total
                // Compose rejects a weight of zero or less, so each part is skipped when its share
                // is empty and otherwise clamped to at least 0.001.
                if (wifiShare > 0f) {
                    Box(
                        Modifier.weight(wifiShare.coerceAtLeast(0.001f))
                            .fillMaxHeight().background(wifiColour())
                    )
                }
                if (wifiShare < 1f) {
                    Box(
                        Modifier.weight((1f - wifiShare).coerceAtLeast(0.001f))
                            .fillMaxHeight().background(mobileColour())
                    )
                }
            }
        }
    }
}

/** Wifi versus mobile data for the period, as a bar and two lines. */
@Composable
fun NetworkSplit(all: UsageDb.Split) {
    // A zero or negative total draws nothing and keeps the percent division from dividing by zero.
    if (all.total <= 0L) return
    // The wifi percent is truncated and mobile is shown as 100 minus it, so the two always add to
    // 100: wifi 2 of 3 gives 66 and 34.
    val pct = (all.wifi.total * 100 / all.total).toInt()
    Card(Modifier.fillMaxWidth().testTag("usage-split")) {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                stringResource(R.string.usage_split_title),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            // A share of 1 makes the bar fill the whole track, so only the wifi and mobile
            // proportions show.
            SplitBar(all, 1f, 14)
            Text(
                stringResource(
                    R.string.usage_split_line,
                    UsageMeter.pretty(all.wifi.total),
                    pct,
                    UsageMeter.pretty(all.mobile.total),
                    100 - pct,
                ),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Overall down/up across both networks.
            Text(
                stringResource(
                    R.string.usage_updown_line,
                    UsageMeter.pretty(all.mobile.down + all.wifi.down),
                    UsageMeter.pretty(all.mobile.up + all.wifi.up),
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Shared by SplitBar and Key, so the key's dots match the bar colours.
 */
@Composable internal fun wifiColour() = MaterialTheme.colorScheme.primary
@Composable internal fun mobileColour() = MaterialTheme.colorScheme.tertiary

/** Colour key for the wifi and mobile parts of the bars. */
@Composable
internal fun Key() {
    // Each entry pairs a 10 dp dot in the bar colour with its network name.
    Row(
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        listOf(
            wifiColour() to stringResource(R.string.wifi),
            mobileColour() to stringResource(R.string.mobile_data),
        ).forEach { (colour, name) ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier.size(10.dp).clip(CircleShape)
                        .background(colour)
                )
                Text(name, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}

/** Per day bars, stacked wifi over mobile. Nothing is drawn when no day has data. */
@Composable
fun DayBars(
    title: String,
    days: List<Pair<LocalDate, UsageDb.Split>>,
    tag: String,
) {
    // Returning when no day has data also rules out an empty list, so maxOf and maxBy below cannot
    // throw.
    if (days.none { it.second.total > 0 }) return
    // peak is the largest day total, at least 1, and is passed on for scaling the bars.
    val peak = days.maxOf { it.second.total }.coerceAtLeast(1L)
    // When days tie, maxBy keeps the first day with the largest total.
    val heaviest = days.maxBy { it.second.total }
    // The average only counts days that have data.
    val real = days.filter { it.second.total > 0 }
    val sum = real.sumOf { it.second.total }
    // Integer average over the days that have data: totals 0, 300 and 600 give 900 over 2 days, or
    // 450.
    val average = (sum / real.size.coerceAtLeast(1))
    // With more than seven days the gaps are tighter and only every fifth day is numbered.
    val label = days.size > 7
    // The spoken description uses English day names, as the card's own day names do.
    val described = days.joinToString(", ") { (date, split) ->
        "${date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)} ${date.dayOfMonth}" +
            ": ${UsageMeter.pretty(split.total)}"
    }
    Card(Modifier.fillMaxWidth().testTag(tag)) {
        // All the derived values go to DayBarsCardContent, which draws the card's content.
        DayBarsCardContent(title, described, average, heaviest, label, days, peak)
    }
}

/** One stat tile: title, value, and the line under it. */
typealias TileData = Triple<String, String, String>
