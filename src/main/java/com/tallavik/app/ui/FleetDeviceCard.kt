/*
 * Renders one fleet device as a card: its name, marked as admin when the device's admin flag is
 * set, a last-seen line, and a summary of its latest report. The report summary covers protection
 * state, today's and this month's usage, version, profile number, the personal flag, and any
 * failed checks. Below that it lists the apps allowed on this device, each with its own remove
 * button. Removing the device itself only sets the shared removing state. That button is disabled
 * while busy is true and is not shown for the VPN's own device.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.ProfileDoc
import com.tallavik.app.shield.Fleet
import com.tallavik.app.usage.UsageMeter
import org.json.JSONObject

/** One device of the fleet: its last contact, its latest report, its exceptions and its removal. */
@Composable
internal fun ColumnScope.FleetDeviceCard(
    device: JSONObject,
    name: String,
    report: JSONObject?,
    exceptions: Map<String, ProfileDoc.Exceptions>,
    context: Context,
    message: MutableState<String?>,
    vpnDeviceName: String?,
    busy: MutableState<Boolean>,
    removing: MutableState<String?>,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        val admin = if (device.optBoolean("admin")) {
            stringResource(R.string.fleet_device_admin, name)
        } else name
        Text(
            admin, fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        // Multiplied by 1000 so the handshake can be compared with the parsed report time on one
        // scale; a missing field reads as 0.
        val handshake = device.optLong("lastHandshake") * 1000
        val reported = parseTime(report?.optString("time") ?: "")
        // The later of the two wins, and 0 shows the never-seen text. For example, handshake
        // 1700000000 becomes 1700000000000 and beats an older report time.
        val seen = maxOf(handshake, reported)
        Quiet(
            if (seen == 0L) stringResource(R.string.fleet_never_seen)
            else stringResource(R.string.fleet_last_seen, clock(seen))
        )
        if (report == null) {
            Quiet(stringResource(R.string.fleet_no_report))
        } else {
            val on = stringResource(
                if (report.optBoolean("protection")) R.string.fleet_protection_on
                else R.string.fleet_protection_off
            )
            Quiet(
                stringResource(
                    R.string.fleet_device_line, on,
                    UsageMeter.pretty(report.optLong("today")),
                    UsageMeter.pretty(report.optLong("month")),
                    report.optString("version"),
                    report.optLong("profile")
                )
            )
            if (report.optBoolean("personal")) {
                Quiet(stringResource(R.string.fleet_personal))
            }
            report.optJSONArray("check")?.let { checks ->
                if (checks.length() > 0) {
                    // optBoolean defaults to false, so a check with no ok field counts as failed.
                    // An empty array shows no line at all.
                    val failed = (0 until checks.length())
                        .map { checks.getJSONObject(it) }
                        .filter { !it.optBoolean("ok") }
                        .map { it.optString("name") }
                    Quiet(
                        if (failed.isEmpty()) stringResource(R.string.fleet_check_ok)
                        else stringResource(R.string.fleet_check_failed, failed.joinToString("; "))
                    )
                }
            }
        }
        // Apps allowed on this device, each with a button to take the allowance back.
        exceptions[name.trim().lowercase()]?.allow?.forEach { app ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.fleet_exception, app),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium
                )
                // Passing null as the last argument clears the allowance. This button ignores busy
                // and sets the message right away.
                Button(onClick = {
                    Fleet.setException(context, name, app, null)
                    message.value = context.getString(R.string.fleet_exception_removed)
                }) {
                    Text(stringResource(R.string.fleet_remove))
                }
            }
        }
        // A case-insensitive match on vpnDeviceName hides the button; if vpnDeviceName is null,
        // every device gets one.
        if (!name.equals(vpnDeviceName, ignoreCase = true)) {
            // The tap only stores the name in removing; nothing is removed here.
            Button(enabled = !busy.value, onClick = { removing.value = name }) {
                Text(stringResource(R.string.fleet_remove))
            }
        }
    }
}
