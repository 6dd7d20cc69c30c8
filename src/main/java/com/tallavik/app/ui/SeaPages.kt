/*
 * Builds three settings pages (at sea, data saving, and the price of data) on Page and SwitchCard.
 * Each page seeds remembered states from Settings once, at first composition. Every change follows
 * the same order: write through a Settings setter, mirror the value into the state, then call
 * ShieldService.refreshModes when the service has to act on it. Rule edits instead go through
 * Rules.change and the collected Rules.book. Results of actions are written into a shared message
 * state that Said shows.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Cost
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.Modes
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.launch
import unnamed.RowScopeK
import unnamed.wrap

// The pages of the Sea section: at sea, data saving and the price of data.

private const val MIB = 1024L * 1024

/** The checklist before a voyage: the key each item is kept under, and its line. */
private val CHECKS = listOf(
    "list" to R.string.check_list, "vpn" to R.string.check_vpn, "voucher" to R.string.check_voucher,
    "downloads" to R.string.check_downloads, "updates" to R.string.check_updates,
)

/** A line the page shows after an action, the way the burst and export code report into [m]. */
@Composable
private fun Said(m: MutableState<String?>) {
    // A null or empty message draws nothing.
    m.value?.takeIf { it.isNotEmpty() }?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
}

/** A row with a label and a switch. */
@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The row is the toggle and the switch has no handler of its own, so a tap anywhere on the row
    // flips it once.
    Row(
        Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f))
        Switch(checked, null)
    }
}

/**
 * At sea: the switch (premium to turn on, with the groups and apps it keeps; off always), the
 * groups and apps allowed at sea, automatic at-sea mode, the data voucher with its match to the
 * ship's figure, block everything, and the checklist before a voyage.
 */
@Composable
fun SeaPage() {
    val context = LocalContext.current
    val lic by Licence.state.collectAsState()
    // The book may be null; the code below then treats the at-sea groups and apps as empty lists.
    val book by Rules.book.collectAsState()
    val m = remember { mutableStateOf<String?>(null) }
    // These states are read from Settings once; a change made elsewhere while the page is open
    // does not show here.
    val atSea = remember { mutableStateOf(Settings.atSea(context)) }
    val askAtSea = remember { mutableStateOf(false) }
    val autoMetered = remember { mutableStateOf(Settings.autoSeaMetered(context)) }
    val autoRoaming = remember { mutableStateOf(Settings.autoSeaRoaming(context)) }
    val voucherMb = remember { mutableStateOf(Settings.voucherMb(context)) }
    val voucherText = remember { mutableStateOf("") }
    val shipText = remember { mutableStateOf("") }
    val blockAll = remember { mutableStateOf(Settings.blockAll(context)) }
    val checked = remember { mutableStateOf(Settings.checklist(context)) }
    // Resolved during composition because the edit lambda runs from click handlers, where
    // stringResource cannot be called.
    val staffLine = stringResource(R.string.staff_rules_note)
    // Rules edits go through Rules.change, which refuses where this phone can't edit them.
    val edit: (String, (RuleBook) -> RuleBook) -> Unit = { line, change ->
        m.value = if (Rules.change(context, line, change)) line else staffLine
    }
    Page(stringResource(R.string.more_sea)) {
        // Turning on goes through the confirm dialog below, while turning off applies at once; the
        // lock applies only while the switch is off, so a non-premium user can still turn an
        // active at-sea mode off.
        SwitchCard(
            stringResource(R.string.at_sea_line),
            stringResource(if (atSea.value) R.string.at_sea_on_line else R.string.more_sea_body),
            atSea.value,
            locked = !atSea.value && !lic.premium,
        ) { on ->
            if (on) askAtSea.value = true
            else setAtSea(context, atSea, false)
        }
        // Shown in the same case that locks the switch: off and not premium.
        if (!atSea.value && !lic.premium) Text(stringResource(R.string.premium_body))
        Said(m)

        Text(stringResource(R.string.at_sea_list_title), fontWeight = FontWeight.SemiBold)
        Text(stringResource(R.string.at_sea_list_body), color = MaterialTheme.colorScheme.onSurfaceVariant)
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                // Each group key gets a switch that is on when its key is in the book's at-sea
                // groups; with no book, every switch is off.
                for (key in RuleBook.GROUPS) {
                    val group = groupFor(key)
                    SwitchRow(group.label, key in (book?.atSeaGroups ?: emptyList())) { on ->
                        val line = context.getString(if (on) R.string.at_sea_group_added else R.string.at_sea_group_removed, group.label)
                        // The message names the group and whether it was added or removed; edit
                        // replaces it with the staff note when Rules.change refuses.
                        edit(line) { it.setAtSeaGroup(key, on) }
                    }
                }
            }
        }
        // Only apps already on the at-sea list are shown, so this card can remove apps but never
        // add them.
        val apps = book?.atSeaApps ?: emptyList()
        if (apps.isNotEmpty()) {
            Text(stringResource(R.string.at_sea_apps_count) + ": " + apps.size)
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    for (app in apps) {
                        // Each switch is drawn on, so a tap passes false and removes the app; the
                        // row leaves once Rules.book carries the changed book.
                        SwitchRow(app, true) { on ->
                            val line = context.getString(if (on) R.string.at_sea_group_added else R.string.at_sea_group_removed, app)
                            edit(line) { it.setAtSeaApp(app, on) }
                        }
                    }
                }
            }
        }

        Text(stringResource(R.string.auto_sea_title), fontWeight = FontWeight.SemiBold)
        // Unlike the main at-sea switch, both automatic switches are locked for non-premium users
        // whatever their current value.
        SwitchCard(
            stringResource(R.string.auto_sea_metered_title), stringResource(R.string.auto_sea_metered_body),
            autoMetered.value, locked = !lic.premium,
        ) {
            // The value is stored before refreshModes so that the service reads the new setting.
            Settings.setAutoSeaMetered(context, it)
            autoMetered.value = it
            ShieldService.refreshModes()
        }
        SwitchCard(
            stringResource(R.string.auto_sea_roaming_title), stringResource(R.string.auto_sea_roaming_body),
            autoRoaming.value, locked = !lic.premium,
        ) {
            Settings.setAutoSeaRoaming(context, it)
            autoRoaming.value = it
            ShieldService.refreshModes()
        }

        // The voucher card writes into the same message state, so its results appear in Said
        // above.
        VoucherCard(context, voucherMb, voucherText, shipText, m)

        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (blockAll.value) {
                    Text(stringResource(R.string.block_all_on))
                    // Lifting block-everything needs adminPass first, while turning it on is a
                    // single tap.
                    Button(onClick = { adminPass(context) { setBlockAll(context, blockAll, false) } }) { Text(stringResource(R.string.allow_again)) }
                } else {
                    OutlinedButton(onClick = { setBlockAll(context, blockAll, true) }) {
                        Text(stringResource(R.string.block_everything_now))
                    }
                }
            }
        }

        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.checklist_title), fontWeight = FontWeight.SemiBold)
                for ((item, label) in CHECKS) {
                    // Each toggle stores the item and then reads the whole checklist back, so the
                    // ticks always match what Settings holds.
                    Row(
                        Modifier.fillMaxWidth().toggleable(item in checked.value, role = Role.Checkbox) { on ->
                            Settings.setChecked(context, item, on)
                            checked.value = Settings.checklist(context)
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(item in checked.value, null)
                        Text(stringResource(label))
                    }
                }
                // Only the keys in CHECKS are counted: with 3 of 5 ticked this shows the count
                // text for 3 and 5, and with all 5 ticked it shows the ready line.
                val done = CHECKS.count { it.first in checked.value }
                Text(if (done == CHECKS.size) stringResource(R.string.checklist_ready) else stringResource(R.string.checklist_count, done, CHECKS.size))
                // Unticks every item one by one and then reads the checklist back once.
                TextButton(onClick = {
                    for ((item, _) in CHECKS) Settings.setChecked(context, item, false)
                    checked.value = Settings.checklist(context)
                }) { Text(stringResource(R.string.checklist_reset)) }
            }
        }
    }
    // The dialog is placed outside Page, and only a confirm turns at-sea mode on; dismissing it or
    // tapping cancel leaves the mode off.
    if (askAtSea.value) {
        // The groups and apps that at sea keeps, as Home asks it.
        val groups = (book?.atSeaGroups ?: emptyList()).map { groupFor(it).label }
        val count = (book?.atSeaApps ?: emptyList()).size
        // With no groups and no apps it shows the empty wording; otherwise the groups are joined
        // with commas (or the none string) and the app count follows, for example "A, B" and 3.
        AlertDialog(
            onDismissRequest = { askAtSea.value = false },
            confirmButton = {
                TextButton(onClick = {
                    askAtSea.value = false
                    setAtSea(context, atSea, true)
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { askAtSea.value = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.at_sea_ask_title)) },
            text = {
                Text(
                    if (groups.isEmpty() && count == 0) stringResource(R.string.at_sea_ask_empty)
                    else stringResource(
                        R.string.at_sea_ask_body,
                        groups.joinToString(", ").ifEmpty { stringResource(R.string.none) },
                        count,
                    ),
                )
            },
        )
    }
}

/**
 * The order is store, mirror, refresh, so ShieldService reads the new value when it refreshes its
 * modes.
 */
private fun setAtSea(context: Context, atSea: MutableState<Boolean>, on: Boolean) {
    Settings.setAtSea(context, on)
    atSea.value = on
    ShieldService.refreshModes()
}

/**
 * Follows the same order as setAtSea.
 */
private fun setBlockAll(context: Context, blockAll: MutableState<Boolean>, on: Boolean) {
    Settings.setBlockAll(context, on)
    blockAll.value = on
    ShieldService.refreshModes()
}

/**
 * The data voucher: its size, how much of it is used (traffic on Wi-Fi or at sea, times the
 * factor), and matching the factor to the figure the ship's plan shows.
 */
@Composable
private fun VoucherCard(
    context: Context,
    voucherMb: MutableState<Long>,
    voucherText: MutableState<String>,
    shipText: MutableState<String>,
    m: MutableState<String?>,
) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.voucher_title), fontWeight = FontWeight.SemiBold)
            // A positive size means a voucher is set; zero shows the form for entering one
            // instead.
            if (voucherMb.value > 0L) {
                // The voucher size is kept in MiB, so 500 becomes 524,288,000 bytes.
                val allowance = voucherMb.value * MIB
                // Read from Settings on each recomposition; it is not observed, so the gauge moves
                // only when the card recomposes.
                val used = Settings.voucherUsed(context)
                Text(stringResource(R.string.voucher_now))
                // The remaining figure is clamped at zero, so 120 MiB used of a 100 MiB voucher
                // shows 0 left instead of a negative amount.
                Text(stringResource(R.string.voucher_gauge, UsageMeter.pretty(used), UsageMeter.pretty((allowance - used).coerceAtLeast(0L))))
                // Storing zero removes the voucher, and mirroring it flips the card back to the
                // entry form.
                TextButton(onClick = {
                    Settings.setVoucher(context, 0L)
                    voucherMb.value = 0L
                    m.value = context.getString(R.string.voucher_removed)
                }) { Text(stringResource(R.string.voucher_remove)) }

                Text(stringResource(R.string.match_title), fontWeight = FontWeight.SemiBold)
                Text(stringResource(R.string.match_body), color = MaterialTheme.colorScheme.onSurfaceVariant)
                OutlinedTextField(
                    shipText.value, { shipText.value = it }, Modifier.fillMaxWidth(),
                    label = { MatchShipMbText.INSTANCE.invoke(wrap(currentComposer), 0) },
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Text that is not a whole number, or a factor that Cost.matchFactor refuses
                    // (null), both give the same bad-match message and store nothing.
                    Button(onClick = {
                        // The ship's megabytes against what was counted, at the factor it was counted with.
                        val ship = shipText.value.trim().toLongOrNull()
                        val factor = if (ship == null) null
                        else Cost.matchFactor(Settings.voucherUsed(context), Settings.voucherFactorPermille(context), ship * MIB)
                        if (factor == null) {
                            m.value = context.getString(R.string.match_bad)
                        } else {
                            Settings.setVoucherFactorPermille(context, factor)
                            m.value = context.getString(R.string.match_done)
                        }
                    }) { MatchApplyButton.INSTANCE.invoke(RowScopeK.wrap(this) as unnamed.RowScope, wrap(currentComposer), 0) }
                    // A factor of 1000 per mille is 1×, so counted traffic is used as it is.
                    TextButton(onClick = {
                        Settings.setVoucherFactorPermille(context, 1000L)
                        m.value = context.getString(R.string.match_reset_done)
                    }) { MatchResetTextButton.INSTANCE.invoke(RowScopeK.wrap(this) as unnamed.RowScope, wrap(currentComposer), 0) }
                }
            } else {
                OutlinedTextField(
                    voucherText.value, { voucherText.value = it }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.voucher_size)) },
                )
                // Only a positive whole number is accepted, so "0", "-5" and "abc" all give the
                // bad-size message.
                Button(onClick = {
                    val mb = voucherText.value.trim().toLongOrNull()
                    if (mb == null || mb <= 0L) {
                        m.value = context.getString(R.string.voucher_bad)
                    } else {
                        // Stored first, then mirrored; clearing the text leaves the field empty if
                        // the voucher is later removed.
                        Settings.setVoucher(context, mb)
                        voucherMb.value = mb
                        voucherText.value = ""
                        m.value = context.getString(R.string.voucher_set)
                    }
                }) { Text(stringResource(R.string.voucher_start)) }
            }
        }
    }
}

/**
 * Data saving: messaging only, a short opening (burst), catching up on updates, the slow lane,
 * holding updates on metered links and the satellite boost.
 */
@Composable
fun SavingPage() {
    val context = LocalContext.current
    val modes by Modes.state.collectAsState()
    val m = remember { mutableStateOf<String?>(null) }
    val askBurst = remember { mutableStateOf(false) }
    val messagingOnly = remember { mutableStateOf(Settings.messagingOnly(context)) }
    val slowLane = remember { mutableStateOf(Settings.slowLane(context)) }
    val slowKbit = remember { mutableStateOf(Settings.slowKbit(context).toString()) }
    val updateShield = remember { mutableStateOf(Settings.updateShield(context)) }
    val boost = remember { mutableStateOf(Settings.satelliteBoost(context)) }
    // Shared by the page's switches: save, mirror, then have the service pick up the change.
    fun store(state: MutableState<Boolean>, value: Boolean, save: (Context, Boolean) -> Unit) {
        save(context, value)
        state.value = value
        ShieldService.refreshModes()
    }
    Page(stringResource(R.string.more_saving)) {
        SwitchCard(
            stringResource(R.string.messaging_only_title), stringResource(R.string.messaging_only_body), messagingOnly.value,
        ) { store(messagingOnly, it, Settings::setMessagingOnly) }
        // The messaging apps are listed sorted so the line reads the same each time.
        Text(Settings.messagingApps(context).sorted().joinToString(", "), color = MaterialTheme.colorScheme.onSurfaceVariant)

        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.burst_title), fontWeight = FontWeight.SemiBold)
                Text(stringResource(R.string.burst_body), color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Starting a burst takes two steps: the first tap only shows this prompt, and its
                // wording depends on whether a price per MB is set.
                if (askBurst.value) {
                    Text(stringResource(if (Settings.priceMilli(context) > 0L) R.string.burst_ask else R.string.burst_ask_no_price))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        StartBurstButton(context, m, askBurst)
                        HideBurstPromptButton(askBurst)
                    }
                } else {
                    Button(onClick = { askBurst.value = true }) { BurstOpenButton.INSTANCE.invoke(RowScopeK.wrap(this) as unnamed.RowScope, wrap(currentComposer), 0) }
                }
            }
        }
        // The catch-up window is stored as an end time of now plus CATCH_UP_MILLIS, and is refused
        // when Modes does not report Wi-Fi.
        OutlinedButton(onClick = {
            // The hour runs on Wi-Fi; the service ends it early at sea or off Wi-Fi.
            if (!modes.wifi) {
                m.value = context.getString(R.string.catch_up_needs_wifi)
            } else {
                Settings.setCatchUpUntil(context, System.currentTimeMillis() + ShieldService.CATCH_UP_MILLIS)
                ShieldService.refreshModes()
                m.value = context.getString(R.string.catch_up_started)
            }
        }) { Text(stringResource(R.string.catch_up_now)) }
        // Burst and catch-up results share this one message line.
        Said(m)

        SwitchCard(stringResource(R.string.slow_lane_title), stringResource(R.string.slow_lane_body), slowLane.value) {
            store(slowLane, it, Settings::setSlowLane)
        }
        // The speed field is shown only while the slow lane is on.
        if (slowLane.value) {
            OutlinedTextField(
                slowKbit.value,
                { text ->
                    slowKbit.value = text
                    // Every edit is kept in the field, but only text that parses as an integer is
                    // stored, so "12a" stays on screen while the last valid number stays in
                    // effect.
                    text.trim().toIntOrNull()?.let {
                        Settings.setSlowKbit(context, it)
                        ShieldService.refreshModes()
                    }
                },
                Modifier.fillMaxWidth(),
                label = { SlowLaneRangeText.INSTANCE.invoke(wrap(currentComposer), 0) },
            )
        }
        SwitchCard(stringResource(R.string.update_shield_title), stringResource(R.string.update_shield_body), updateShield.value) {
            store(updateShield, it, Settings::setUpdateShield)
        }
        SwitchCard(stringResource(R.string.sat_boost_title), stringResource(R.string.sat_boost_body), boost.value) {
            store(boost, it, Settings::setSatelliteBoost)
        }
        // The checks run in order: boost off, then the tunnel not connected, then boost states 2
        // and 1, and only then the plain on line.
        Text(
            stringResource(
                when {
                    // The carried amount is added only while boost is on and above zero.
                    !boost.value -> R.string.sat_boost_off_line
                    modes.tunnel != Modes.Tunnel.Connected -> R.string.sat_boost_waiting
                    modes.boost == 2 -> R.string.sat_boost_resting
                    modes.boost == 1 -> R.string.sat_boost_working
                    else -> R.string.sat_boost_on_line
                },
            ) + if (boost.value && modes.boostCarried > 0L) " " + UsageMeter.pretty(modes.boostCarried) else "",
        )
    }
}

/** The price of data: per MB and its currency, and this month's cost as a CSV. */
@Composable
fun CostPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val m = remember { mutableStateOf<String?>(null) }
    // The price is held in thousandths and shown as text through Cost.priceText.
    val price = remember { mutableStateOf(Cost.priceText(Settings.priceMilli(context))) }
    val currency = remember { mutableStateOf(Settings.currency(context)) }
    // A null uri means the picker was cancelled; otherwise the CSV is written in a coroutine tied
    // to this page's composition.
    val export = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri ->
        if (uri == null) m.value = context.getString(R.string.export_cancelled)
        else scope.launch { exportCostCsv(context, uri, m) }
    }
    Page(stringResource(R.string.more_cost)) {
        Text(stringResource(R.string.price_title), fontWeight = FontWeight.SemiBold)
        OutlinedTextField(
            price.value, { price.value = it }, Modifier.fillMaxWidth(),
            label = { PricePerMbText.INSTANCE.invoke(wrap(currentComposer), 0) },
        )
        OutlinedTextField(
            currency.value, { currency.value = it }, Modifier.fillMaxWidth(),
            label = { PriceCurrencyText.INSTANCE.invoke(wrap(currentComposer), 0) },
        )
        // Cost.parsePrice gives null for text it cannot read, which stores nothing; zero clears
        // the price and any other value saves it with the currency.
        Button(onClick = {
            // Blank clears the price; text that is no price is refused and nothing is stored.
            val milli = Cost.parsePrice(price.value)
            m.value = when (milli) {
                null -> context.getString(R.string.price_bad)
                else -> {
                    Settings.setPrice(context, milli, currency.value)
                    // The currency is read back from Settings so the field shows what was stored.
                    currency.value = Settings.currency(context)
                    context.getString(if (milli == 0L) R.string.price_cleared else R.string.price_saved)
                }
            }
        }) { Text(stringResource(R.string.save)) }
        // The picker is offered cost.csv as the file name.
        OutlinedButton(onClick = { export.launch("cost.csv") }) { Text(stringResource(R.string.export_csv)) }
        Said(m)
    }
}
