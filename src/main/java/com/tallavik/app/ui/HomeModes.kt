/*
 * Builds the modes section of Home from observed states (Modes, Vpn, the Rules book, Licence,
 * Updates, Extras fake answers and Lock) plus Settings values, which are plain reads refreshed
 * through a tick counter. A LaunchedEffect loads the VPN once and then bumps tick every three
 * seconds, and each remember(tick) read is redone whenever tick changes, so actions that write
 * Settings and bump tick show their result at once. The VPN switch and the open Wi-Fi banner turn
 * the VPN on through the same gate order of premium, VPN licence and enrolment, where the first
 * failing check raises one ask flag. Each raised flag shows its AlertDialog at the end until it is
 * dismissed or confirmed.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Quiet
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.Extras
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.LicenceRead
import com.tallavik.app.shield.Lock
import com.tallavik.app.shield.Modes
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import com.tallavik.app.shield.Updates
import com.tallavik.app.usage.UsageMeter
import com.tallavik.app.vpn.LinkWait
import com.tallavik.app.vpn.Vpn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.LocalDate
import unnamed.CardScope
import unnamed.IntStateImpl
import unnamed.MutableValue
import unnamed.RowScopeK
import unnamed.StateHolderImpl
import unnamed.wrap

/** Study breaks allowed per day. */
const val STUDY_BREAKS = 2L

/** Length of one study break. */
const val STUDY_BREAK_MILLIS = 600_000L

/**
 * The modes part of Home: the VPN card, the caller's [extra] content, the speed
 * widgets and the at-sea card, then one banner for each mode that is running or
 * needs attention, and the confirmation dialogs those banners and cards open.
 */
@Composable
fun HomeModes(onOpen: (MoreTarget) -> Unit, extra: @Composable () -> Unit = {}) {
    val context = LocalContext.current

    // The state object is kept as well as its delegate, because HomeModes3 is handed the holder
    // itself through StateHolderImpl.of below.
    val modesState = Modes.state.collectAsState()
    val modes by modesState
    val vpn by Vpn.state.collectAsState()
    val book by Rules.book.collectAsState()

    // tick carries no meaning of its own; every change to it re-keys the remember(tick) reads
    // below, and HomeModes3 receives this same holder.
    val tickState = remember { mutableIntStateOf(0) }
    var tick by tickState
    val askAtSeaState = remember { mutableStateOf(false) }
    var askAtSea by askAtSeaState
    var askEnroll by remember { mutableStateOf(false) }
    val licenceState = Licence.state.collectAsState()
    val licence by licenceState
    val askPremiumState = remember { mutableStateOf(false) }
    var askPremium by askPremiumState
    var askVpnLicence by remember { mutableStateOf(false) }
    // Set only by the extra quiet action and never cleared here, so the note stays while this
    // composable stays in composition.
    var quietNote by remember { mutableStateOf("") }
    var studyNote by remember { mutableStateOf("") }
    // Holds a string resource id shown under the VPN card while a change is in progress, or null
    // when there is none.
    var pendingMode by remember { mutableStateOf<Int?>(null) }
    // True while the turn-off coroutine runs; it disables the switch so a second toggle cannot
    // start before the first finishes.
    var working by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val updates by Updates.state.collectAsState()

    // Settings are plain reads, so re-read them every few seconds.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts once when HomeModes enters composition and is cancelled when
        // it leaves, so the VPN is loaded once per entry and the loop stops with the screen.
        Vpn.load(context)
        while (true) {
            delay(3_000)
            tick++
        }
    }

    // Each of these reads is cached until tick changes, so a value set elsewhere can take up to
    // three seconds to show unless an action here bumps tick.
    val vpnOn = remember(tick) { Settings.vpnOn(context) }
    val atSea = remember(tick) { Settings.atSea(context) }
    val voucherMb = remember(tick) { Settings.voucherMb(context) }
    val voucherUsed = remember(tick) { Settings.voucherUsed(context) }
    val blockAll = remember(tick) { Settings.blockAll(context) }
    val messagingOnly = remember(tick) { Settings.messagingOnly(context) }
    val openWifi = remember(tick) { Extras.openWifi(context) }
    val fakeAnswers by Extras.fakeAnswers.collectAsState()

    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(if (atSea) R.string.vpn_at_sea else R.string.vpn_line),
                    Modifier.weight(1f),
                )
                Switch(
                    checked = vpnOn,
                    enabled = !working,
                    onCheckedChange = { on ->
                        when {
                            !on -> {
                                // The turn-off path writes the setting and applies it inside a
                                // coroutine, then bumps tick so vpnOn is read again before working
                                // is cleared and the switch is enabled again.
                                working = true
                                pendingMode = R.string.vpn_turning_off
                                scope.launch {
                                    Settings.setVpnOn(context, false)
                                    Vpn.apply(context)
                                    tick++
                                    pendingMode = null
                                    working = false
                                }
                            }
                            !licence.premium -> askPremium = true
                            !licence.vpn -> askVpnLicence = true
                            !vpn.enrolled -> askEnroll = true
                            else -> {
                                // Turning on runs directly in the callback, with no working flag
                                // or pending text.
                                Settings.setVpnOn(context, true)
                                Vpn.apply(context)
                                tick++
                            }
                        }
                    },
                )
            }
            // There are three cases: VPN on with the tunnel not yet connected shows the connecting
            // line plus an optional reason, VPN on and connected shows the connected line, and VPN
            // off shows nothing.
            if (vpnOn && modes.tunnel != Modes.Tunnel.Connected) {
                Text(stringResource(R.string.vpn_connecting), style = MaterialTheme.typography.bodySmall)
                // What the tunnel waits for, as ShieldService.watchTunnel words it.
                when (modes.tunnelWait) {
                    // Each wait reason maps to one string, and any other value yields null, so no
                    // reason line is drawn.
                    LinkWait.Words.SignIn -> R.string.vpn_wait_sign_in
                    LinkWait.Words.NoNetwork -> R.string.vpn_wait_no_network
                    LinkWait.Words.SlowLink -> R.string.vpn_wait_slow_link
                    LinkWait.Words.NoAnswer -> R.string.vpn_wait_no_answer
                    else -> null
                }?.let { Text(stringResource(it), style = MaterialTheme.typography.bodySmall) }
            } else if (vpnOn) {
                // Once the tunnel is up the card says so, and whether it runs over the web route.
                Text(
                    stringResource(if (modes.tunnelWeb) R.string.vpn_connected_web else R.string.vpn_connected),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            pendingMode?.let { Text(stringResource(it), style = MaterialTheme.typography.bodySmall) }
            TextButton(onClick = { onOpen(MoreTarget.Safety) }) {
                Text(stringResource(R.string.open_settings))
            }
        }
    }
    extra()
    // The meter is told the link is live only when the VPN setting is on and the tunnel reports
    // Connected.
    SpeedMeter(vpnOn && modes.tunnel == Modes.Tunnel.Connected)
    SpeedOrder()
    // The mode card (HomeModes3): Normal or At sea, which also follows auto at-sea, its lines and the
    // voucher gauge. Leaving sea mode asks the admin pass; going to sea opens askAtSea, or askPremium
    // without premium.
    Card(Modifier.fillMaxWidth()) {
        @Suppress("UNCHECKED_CAST")
        HomeModes3(
            atSea, voucherMb, voucherUsed, onOpen, context, StateHolderImpl.of(licenceState),
            StateHolderImpl.of(modesState), IntStateImpl.of(tickState),
            StateHolderImpl.of(askAtSeaState) as MutableValue<Boolean>,
            StateHolderImpl.of(askPremiumState) as MutableValue<Boolean>,
        )(RowScopeK.wrap(this) as CardScope, wrap(currentComposer), 0)
    }

    // The value is copied to a local because licence is a delegated property, which Kotlin cannot
    // smart-cast after the null check.
    val held: LicenceRead? = licence.held
    if (held != null) {
        // Both banners need licence.system; the grace banner wins when held.state is exactly
        // "grace", and otherwise the ended banner shows only without premium.
        if (licence.system && held.state == "grace") {
            Banner(
                stringResource(R.string.lic_banner_grace, Licence.day(held.expires), held.days),
                stringResource(R.string.more_licence),
            ) { onOpen(MoreTarget.Licence) }
        } else if (licence.system && !licence.premium) {
            Banner(
                stringResource(R.string.lic_banner_ended),
                stringResource(R.string.more_licence),
            ) { onOpen(MoreTarget.Licence) }
        }
    }

    if (blockAll) {
        // Only this banner passes guard = true, so clearing block-all is the one banner action
        // that goes through the admin pass.
        Banner(stringResource(R.string.block_all_on), stringResource(R.string.allow_again), warn = true, guard = true) {
            Settings.setBlockAll(context, false)
            tick++
        }
    }

    val quiet: Quiet? = book?.quiet
    // An extra quiet period overrides the normal quiet banner; otherwise a running or
    // already-spent quiet period shows the normal banner.
    if (modes.quietExtraUntil > 0L) {
        Banner(stringResource(R.string.quiet_banner_extra, clock(modes.quietExtraUntil)), null) {}
    } else if (modes.quietUntil > 0L || modes.quietSpent) {
        val today = LocalDate.now().toEpochDay()
        // One extra quiet period per day, and only where the plan allows it.
        val canExtra = quiet != null && quiet.extra && Settings.quietExtraDay(context) != today
        val text = if (modes.quietUntil > 0L) {
            // A blank or missing plan name falls back to the default quiet name.
            val name = quiet?.name ?: ""
            stringResource(
                R.string.quiet_banner,
                if (name.isBlank()) stringResource(R.string.plan_default_quiet) else name,
                clock(modes.quietUntil),
            )
        } else {
            stringResource(R.string.quiet_banner_spent)
        }
        Banner(text, if (canExtra) stringResource(R.string.quiet_banner_extra_button) else null) {
            // The extra period runs 600,000 ms from now, which is ten minutes, and the call
            // records today as the day it was used.
            Settings.setQuietExtra(context, System.currentTimeMillis() + 600_000L, today)
            quietNote = context.getString(R.string.quiet_extra_started)
        }
    }
    if (quietNote.isNotEmpty()) {
        Text(quietNote, style = MaterialTheme.typography.bodySmall)
    }

    val study: Quiet? = book?.study
    if (modes.studyBreakUntil > 0L) {
        Banner(stringResource(R.string.study_banner_break, clock(modes.studyBreakUntil)), null) {}
    } else if (modes.studyUntil > 0L) {
        val today = LocalDate.now().toEpochDay()
        // The stored break count only counts when it was written today; on any other day it is
        // treated as 0, so the limit resets daily.
        val breaksUsed = if (Settings.studyBreakDay(context) == today) Settings.studyBreaks(context) else 0L
        val name = study?.name ?: ""
        Banner(
            stringResource(
                R.string.study_banner,
                if (name.isBlank()) stringResource(R.string.plan_default_study) else name,
                clock(modes.studyUntil),
            ),
            stringResource(R.string.study_banner_break_button),
        ) {
            // With STUDY_BREAKS = 2, a first press at 0 used stores 1, a second press stores 2,
            // and a third press only shows the breaks-used note.
            if (breaksUsed >= STUDY_BREAKS) {
                studyNote = context.getString(R.string.study_breaks_used)
            } else {
                // The stored count is breaksUsed + 1 as read during this composition, together
                // with today's epoch day.
                Settings.setStudyBreak(context, System.currentTimeMillis() + STUDY_BREAK_MILLIS, today, breaksUsed + 1)
                studyNote = context.getString(R.string.study_break_started)
            }
        }
        // why is read into a local so the null and blank checks apply to one value.
        val why = study?.why
        if (why != null && !why.isBlank()) {
            Text(study?.why ?: "", style = MaterialTheme.typography.bodySmall)
        }
    }
    // Unlike quietNote, the study note is shown only while a study period or a study break is
    // active.
    if (studyNote.isNotEmpty() && (modes.studyUntil > 0L || modes.studyBreakUntil > 0L)) {
        Text(studyNote, style = MaterialTheme.typography.bodySmall)
    }

    if (modes.secureApp != null) {
        Banner(stringResource(R.string.secure_running), null) {}
    }

    if (messagingOnly) {
        Banner(stringResource(R.string.messaging_only_on), stringResource(R.string.turn_off), warn = true) {
            Settings.setMessagingOnly(context, false)
            tick++
        }
    }

    if (modes.priorityOpen) {
        Banner(stringResource(R.string.priority_running), null) {}
    }

    if (modes.burstUntil > 0L) {
        // Minutes are rounded up by whole-minute division plus one: 90 s left gives 1 + 1 = 2, and
        // 30 s left gives 0 + 1 = 1. A time already past can give 0 or less, which is raised to 1.
        val left = (modes.burstUntil - System.currentTimeMillis()) / 60_000 + 1L
        val minutes = if (left < 1L) 1L else left
        Banner(
            stringResource(R.string.burst_running, minutes, UsageMeter.pretty(modes.burstBytesLeft)),
            stringResource(R.string.end_now),
        ) {
            // Zeroing both burst values ends the burst; ShieldService.refreshModes is called and
            // tick is bumped after that write.
            Settings.setBurst(context, 0L, 0L)
            ShieldService.refreshModes()
            tick++
        }
    }

    if (modes.catchUpUntil > 0L) {
        Banner(stringResource(R.string.catch_up_running), stringResource(R.string.end_now)) {
            Settings.setCatchUpUntil(context, 0L)
            tick++
        }
    }

    if (modes.cappedApps.isNotEmpty() || modes.cappedGroups.isNotEmpty()) {
        // The count adds capped apps and capped groups, so 2 apps and 1 group show 3.
        Banner(stringResource(R.string.caps_reached, modes.cappedApps.size + modes.cappedGroups.size), null) {}
    }

    // The banner shows only while an update is Held or Ready.
    if (updates.step == Updates.Step.Held || updates.step == Updates.Step.Ready) {
        Banner(
            stringResource(R.string.update_waiting, updates.name),
            stringResource(R.string.more_updates),
        ) { onOpen(MoreTarget.Updates) }
    }

    if (modes.signInNeeded) {
        Banner(stringResource(R.string.sign_in_needed), stringResource(R.string.sign_in_open)) {
            onOpen(MoreTarget.SignIn)
        }
    }

    if (modes.isolating) {
        Banner(stringResource(R.string.isolating_line), stringResource(R.string.trust_this_network), warn = true) {
            // Trusting the network here does not bump tick.
            ShieldService.trustCurrentNetwork(true)
        }
    }

    // Shown only while the VPN setting is off, so the banner disappears once the VPN is turned on.
    if (openWifi && !vpnOn) {
        Banner(stringResource(R.string.open_wifi_line), stringResource(R.string.open_wifi_action), warn = true) {
            // Turning the VPN on needs premium, the VPN licence and enrolment, in that order.
            if (!licence.premium) {
                askPremium = true
            } else if (!licence.vpn) {
                askVpnLicence = true
            } else if (!vpn.enrolled) {
                askEnroll = true
            } else {
                Settings.setVpnOn(context, true)
                Vpn.apply(context)
                tick++
            }
        }
    }

    if (fakeAnswers) {
        Banner(stringResource(R.string.fake_names_line), null) {}
    }

    val lock by Lock.state.collectAsState()
    // The lock banner needs all three: no lock set in Lock.state, no lock in Settings, and Fleet
    // allowing edits on this device.
    if (!lock.set && !Settings.lock(context) && Fleet.canEdit(context)) {
        Banner(stringResource(R.string.lock_none_line), stringResource(R.string.lock_none_action)) {
            onOpen(MoreTarget.Lock)
        }
    }

    if (modes.usageAccessMissing) {
        Banner(stringResource(R.string.usage_access_missing), stringResource(R.string.open_settings)) {
            onOpen(MoreTarget.Safety)
        }
    }

    if (askAtSea) {
        // book is read once into a local so the group list and the app count below come from the
        // same value.
        val atSeaBook = book
        // Groups are shown by their labels from groupFor, while apps are only counted.
        val groups = (atSeaBook?.atSeaGroups ?: emptyList()).map { groupFor(it).label }
        val apps = (atSeaBook?.atSeaApps ?: emptyList()).size
        // Confirming turns at-sea on and bumps tick; the other button closes the dialog and opens
        // the safety settings instead.
        AlertDialog(
            onDismissRequest = { askAtSea = false },
            confirmButton = {
                TextButton(onClick = {
                    Settings.setAtSea(context, true)
                    askAtSea = false
                    tick++
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = {
                    askAtSea = false
                    onOpen(MoreTarget.Safety)
                }) { Text(stringResource(R.string.open_settings)) }
            },
            title = { Text(stringResource(R.string.at_sea_ask_title)) },
            text = {
                val body = if (groups.isEmpty() && apps == 0) {
                    // The empty text is used only when there are no groups and no apps.
                    stringResource(R.string.at_sea_ask_empty)
                } else {
                    val joined = groups.joinToString(", ")
                    // With apps but no groups, joined is empty and the none string replaces it;
                    // for example 0 groups and 3 apps gives none and 3.
                    stringResource(
                        R.string.at_sea_ask_body,
                        if (joined.isEmpty()) stringResource(R.string.none) else joined,
                        apps,
                    )
                }
                Text(body)
            },
        )
    }

    if (askVpnLicence) {
        // This dialog only informs and has a single button that closes it.
        AlertDialog(
            onDismissRequest = { askVpnLicence = false },
            confirmButton = {
                TextButton(onClick = { askVpnLicence = false }) { Text(stringResource(android.R.string.ok)) }
            },
            title = { Text(stringResource(R.string.vpn_licence_title)) },
            text = { Text(stringResource(R.string.vpn_licence_body)) },
        )
    }

    if (askPremium) {
        // Confirming closes the dialog before opening the licence screen, so it is not shown again
        // on return.
        AlertDialog(
            onDismissRequest = { askPremium = false },
            confirmButton = {
                TextButton(onClick = {
                    askPremium = false
                    onOpen(MoreTarget.Licence)
                }) { Text(stringResource(R.string.more_licence)) }
            },
            dismissButton = {
                TextButton(onClick = { askPremium = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.premium_title)) },
            text = { Text(stringResource(R.string.premium_body)) },
        )
    }

    if (askEnroll) {
        // This dialog has no title; confirming leads to the safety settings, where enrolment is
        // expected to happen.
        AlertDialog(
            onDismissRequest = { askEnroll = false },
            confirmButton = {
                TextButton(onClick = {
                    askEnroll = false
                    onOpen(MoreTarget.Safety)
                }) { Text(stringResource(R.string.open_settings)) }
            },
            dismissButton = {
                TextButton(onClick = { askEnroll = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            text = { Text(stringResource(R.string.vpn_enroll_body)) },
        )
    }
}

/**
 * warn switches the text to the error colour. With a null action no button is drawn, so the
 * onClick lambda passed to it is never called.
 */
@Composable
private fun Banner(text: String, action: String?, warn: Boolean = false, guard: Boolean = false, onClick: () -> Unit) {
    val context = LocalContext.current
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(text, color = if (warn) MaterialTheme.colorScheme.error else Color.Unspecified)
            if (action != null) {
                // A guarded action asks the admin pass first (BannerContent.runGuarded).
                TextButton(onClick = { BannerContent.runGuarded(guard, context, onClick) }) { Text(action) }
            }
        }
    }
}
