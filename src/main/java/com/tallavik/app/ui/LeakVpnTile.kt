package com.tallavik.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

// The "set up a VPN" fix; opens the VPN page.
@Composable
internal fun ColumnScope.LeakVpnTile(go: (MorePage) -> Unit) {
    val vpn = stringResource(R.string.fix_vpn)
    // Keyed on go, so a new navigation callback replaces the stale lambda.
    val onVpn = remember(go) { {
        go(MorePage.Vpn)
    } }
    FixButton(vpn, "leak-vpn", onVpn)
}
