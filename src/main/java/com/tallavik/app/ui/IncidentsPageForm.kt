/*
 * Collects a new incident report, hands it to CyberStore.add, then updates the shared state the
 * caller passes in. Every field is a MutableState owned by the caller, so the typed text, the
 * picked kind and the status message survive recomposition of this form. On a successful save both
 * text fields are cleared, a saved message goes into said and tick is incremented. On failure the
 * text is kept and a different message is shown.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R

/**
 * The report form: a plain-language "what happened" line (the main event),
 * an optional "what I did so far" line, nothing mandatory beyond the first.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun IncidentsPageForm(
    context: Context,
    what: MutableState<String>,
    kind: MutableState<String>,
    doneSoFar: MutableState<String>,
    said: MutableState<String>,
    tick: MutableIntState
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Heading(stringResource(R.string.cyber_inc_form))
        Text(
            text = stringResource(R.string.cyber_inc_kind),
            style = MaterialTheme.typography.bodyMedium
        )
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The kinds CyberStore.add stores (Cyber.KINDS), labelled through kindWord. A new entry
            // keeps the last picked kind.
            IncidentsKindChips(kind)
        }

        OutlinedTextField(
            value = what.value,
            onValueChange = { value -> what.value = value.take(2_000) },
            label = { Text(stringResource(R.string.cyber_inc_what)) },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("inc-what"),
            minLines = 3
        )
        OutlinedTextField(
            value = doneSoFar.value,
            onValueChange = { value -> doneSoFar.value = value.take(2_000) },
            label = { Text(stringResource(R.string.cyber_inc_done)) },
            modifier = Modifier
                .fillMaxWidth(),
            minLines = 2
        )
        // The outcome depends only on the Boolean that CyberStore.add returns; this button does no
        // checking of its own before calling it.
        Button(
            onClick = {
                val ok = CyberStore.add(
                    context,
                    kind.value,
                    what.value,
                    doneSoFar.value
                )
                if (ok) {
                    // Kind is not reset here, so the next report starts with the same kind still
                    // selected.
                    what.value = ""
                    doneSoFar.value = ""
                    said.value = context.getString(R.string.cyber_inc_saved)
                    // Incrementing tick gives every reader of that state a changed value after
                    // each successful save, even when said already holds the same saved message.
                    tick.intValue = tick.intValue + 1
                } else {
                    said.value = context.getString(R.string.cyber_inc_empty_what)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("inc-save")
        ) {
            Text("Save")
        }
        // An empty said shows nothing, so no status line appears until something writes a message.
        if (said.value.length > 0) {
            Text(said.value, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
