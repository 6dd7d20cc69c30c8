/*
 * Shows a group's routing switch and its data cap row. The switch sends onChange a transform that
 * stores the group's route as the string "vpn" or "direct". The cap row does not edit anything
 * itself: tapping it writes the group's cap key into the shared capFor state for whoever holds it.
 * CapRow formats one optional Cap as a size plus a daily or monthly period.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Cap
import com.tallavik.app.rules.RuleBook

/**
 * VPN routing switch and data cap row for the group. Tapping the cap row selects the group's
 * cap key in [capFor]. The body of a card on the group page.
 */
@Composable
internal fun GroupRouteContent(
    book: RuleBook,
    group: String,
    vpnOn: Boolean,
    onChange: (String, (RuleBook) -> RuleBook) -> Unit,
    context: Context,
    capFor: MutableState<String?>,
) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // Any stored route other than "vpn" counts as direct for the switch.
        val viaVpn = book.groupRoute(group) == "vpn"
        NetRow(
            stringResource(R.string.route_title),
            stringResource(
                when {
                    // With the VPN off this text wins whatever the group's route is, yet the
                    // switch still shows and changes the stored route.
                    !vpnOn -> R.string.route_vpn_off
                    viaVpn -> R.string.route_vpn_short
                    else -> R.string.route_direct_short
                },
            ),
            viaVpn,
        ) { on ->
            onChange(context.getString(if (on) R.string.route_vpn_set else R.string.route_direct_set)) {
                it.setGroupRoute(group, if (on) "vpn" else "direct")
            }
        }
        // A group with no entry under its cap key gets null, which CapRow shows as no limit.
        val cap = book.caps[RuleBook.groupCapKey(group)]
        CapRow(cap) {
            // The same key is used for lookup and for capFor, so the editor and this row refer to
            // one entry.
            capFor.value = RuleBook.groupCapKey(group)
        }
    }
}

/** The data limit line: the limit, or none, and a button to set or change it. */
@Composable
internal fun CapRow(cap: Cap?, onEdit: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.cap_title))
            // e.g. a Cap with mb 500 and monthly true reads as 500, the cap_mb unit, then the
            // per-month text.
            Text(
                if (cap == null) stringResource(R.string.cap_none)
                else "${cap.mb} ${stringResource(R.string.cap_mb)} " +
                    stringResource(if (cap.monthly) R.string.cap_per_month else R.string.cap_per_day),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The button says set when there is no limit and change when one exists; both call the
        // same onEdit.
        TextButton(onClick = onEdit) { Text(stringResource(if (cap == null) R.string.cap_set else R.string.cap_change)) }
    }
}
