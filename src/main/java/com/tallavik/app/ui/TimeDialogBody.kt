/*
 * Renders the editable body of the quiet-time dialog: a start and an end time field, a row of
 * seven day chips, and an error line. All values live in MutableState objects supplied by the
 * caller, which reads them back and sets the error flag after its own validation. Every edit here
 * clears that flag, so the message disappears as soon as the user changes anything.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R

/**
 * Holding the states as constructor fields lets an instance be called like a composable via
 * invoke, with no parameters of its own.
 */
internal class TimeDialogBody(
    private val from: MutableState<String>,
    private val bad: MutableState<Boolean>,
    private val to: MutableState<String>,
    private val days: MutableState<Set<Int>>,
) {
    @OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            // No format check runs while typing, so text such as 25:99 is accepted here and left
            // for whoever sets the error flag.
            TextField(
                value = from.value,
                onValueChange = { it: String ->
                    // Times are kept to at most five characters (HH:mm)
                    from.value = it.take(5)
                    bad.value = false
                },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(1.0f),
                label = { Text(stringResource(R.string.quiet_time_from)) },
                placeholder = { Text("HH:mm") },
            )
            TextField(
                value = to.value,
                onValueChange = { it: String ->
                    to.value = it.take(5)
                    bad.value = false
                },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(1.0f),
                label = { Text(stringResource(R.string.quiet_time_to)) },
                placeholder = { Text("HH:mm") },
            )
            Text(text = stringResource(R.string.quiet_time_days), style = MaterialTheme.typography.bodyMedium)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Days are numbered 1 through 7, and dayLabel supplies each chip's text. The set
                // holds only the selected numbers, so an empty set means no day is chosen.
                for (otherhash in 1..7) {
                    FilterChip(
                        selected = days.value.contains(otherhash),
                        onClick = {
                            days.value = if (days.value.contains(otherhash)) days.value - otherhash else days.value + otherhash
                            bad.value = false
                        },
                        label = { dayLabel(otherhash) },
                    )
                }
            }
            if (bad.value) {
                Text(text = stringResource(R.string.quiet_time_bad), color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
