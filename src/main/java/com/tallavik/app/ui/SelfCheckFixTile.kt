package com.tallavik.app.ui

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fix button for one failed self-check finding, with a hint line beneath it for the usage-access
 * and Private DNS findings. Call it inside a FindingTile; findings without a fix show nothing.
 */
internal class SelfCheckFixTile(
    private val words: Int,
    private val fixer: Fixer,
    private val go: (MorePage) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val tick: androidx.compose.runtime.MutableState<Int>,
) {
    // Each failed finding gets a one-tap fix: a More page, a system settings screen, or a direct action.
    @Composable
    operator fun invoke(tile: FindingTileScope) {
        // Keyed on the finding's string resource id; an id not listed here renders no button and
        // no hint.
        when (words) {
            R.string.check_protection -> {
                val s1 = stringResource(R.string.fix_turn_on)
                // The click lambda is remembered per fixer, so recompositions reuse one instance
                // until fixer changes.
                val dq = remember(fixer) { { turnOnProtection(fixer) } }
                FixButton(s1, "protection", dq)
            }
            R.string.check_vpn_added, R.string.check_tunnel -> {
                val s1 = stringResource(R.string.fix_vpn)
                // Both the VPN-added and tunnel findings share this one fix.
                val dq = remember(go) { { openVpnPage(go) } }
                FixButton(s1, "vpn", dq)
            }
            R.string.check_notices -> {
                val s1 = stringResource(R.string.fix_notices)
                val dq = remember(fixer) { { enableNotices(fixer) } }
                FixButton(s1, "notices", dq)
            }
            R.string.check_usage_access -> {
                // The button opens the system grant screen; a hint line follows it.
                val s1 = stringResource(R.string.storage_open_access)
                val dq = remember(fixer) { { openUsageAccess(fixer) } }
                FixButton(s1, "usage", dq)
                UsageAccessHint()
            }
            R.string.check_rules -> {
                val s1 = stringResource(R.string.fix_rules)
                // Keyed on scope and context only; tick is the instance captured when the lambda
                // was first built.
                val dq = remember(scope, context) { { launchRulesCheck(scope, context, tick) } }
                FixButton(s1, "rules", dq)
            }
            R.string.check_battery -> {
                val s1 = stringResource(R.string.fix_battery)
                val dq = remember(go) { { openBatteryPage(go) } }
                FixButton(s1, "battery", dq)
            }
            R.string.check_private_dns -> {
                val s1 = stringResource(R.string.fix_private_dns)
                val dq = remember(fixer) { { openPrivateDnsSettings(fixer) } }
                FixButton(s1, "private-dns", dq)
                Quiet(stringResource(R.string.private_dns_hint))
            }
        }
    }

    private companion object {
        // Open the VPN More page.
        fun openVpnPage(go: (MorePage) -> Unit) { go(MorePage.Vpn) }

        // Open the Battery More page.
        fun openBatteryPage(go: (MorePage) -> Unit) { go(MorePage.Battery) }

        // Ask for notice access.
        fun enableNotices(fixer: Fixer) { fixer.allowNotices() }

        // Turn protection on.
        fun turnOnProtection(fixer: Fixer) { fixer.turnOn() }

        // Open the system Usage access screen.
        fun openUsageAccess(fixer: Fixer) { fixer.settings(Settings.ACTION_USAGE_ACCESS_SETTINGS) }

        // Run the rules step off the main thread, then bump the tick so the check is read again.
        fun launchRulesCheck(scope: CoroutineScope, context: Context, tick: androidx.compose.runtime.MutableState<Int>) {
            // Tick is bumped only after the IO step returns, back on the scope's own dispatcher;
            // if the step throws, no bump happens.
            scope.launch { withContext(Dispatchers.IO) { checkRulesStep(context) }; tick.value++ }
        }

        // Open the Private DNS settings screen, with the wireless settings as the second action.
        fun openPrivateDnsSettings(fixer: Fixer) {
            // The Private DNS action is passed as a raw string, with the wireless settings action
            // after it.
            fixer.settings("android.settings.PRIVATE_DNS_SETTINGS", Settings.ACTION_WIRELESS_SETTINGS)
        }
    }
}
