package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Fleet
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** A request to allow an app; the parent picks for how long. */
@Composable
internal fun ColumnScope.FleetAnswerCard(
    device: String,
    report: JSONObject,
    app: String,
    id: Long,
    scope: CoroutineScope,
    context: Context,
    message: MutableState<String?>,
    busy: MutableState<Boolean>,
    overview: MutableState<JSONObject?>,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        val label = report.optString("label")
        // optString yields an empty string when "label" is absent, so the line falls back to the
        // app name.
        Text(stringResource(R.string.fleet_request_line, device, label.ifEmpty { app }))
        // Seconds since the epoch, read at each tap; the timed buttons add their offsets
        // to this value.
        val now = { System.currentTimeMillis() / 1000 }
        // All four buttons go through this one call and differ only in the until value; each is
        // disabled while busy is true.
        val runAnswer = { until: Long ->
            fleetDoWork(scope, busy, context, overview, message, true) {
                Fleet.answer(context, id, device, app, until)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // One hour from now: now + 3600 seconds.
            Button(enabled = !busy.value, onClick = { runAnswer(now() + 3600) }) {
                Text(stringResource(R.string.fleet_allow_hour))
            }
            Button(enabled = !busy.value, onClick = { runAnswer(now() + secondsLeftToday()) }) {
                Text(stringResource(R.string.fleet_allow_today))
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // These pass fixed values instead of a deadline computed from now: 0 allows for good
            // (ProfileDoc.ALWAYS) and -1 refuses (ProfileDoc.NO), as members read the answer back.
            Button(enabled = !busy.value, onClick = { runAnswer(0L) }) {
                Text(stringResource(R.string.fleet_allow_always))
            }
            Button(enabled = !busy.value, onClick = { runAnswer(-1L) }) {
                Text(stringResource(R.string.fleet_allow_no))
            }
        }
    }
}
