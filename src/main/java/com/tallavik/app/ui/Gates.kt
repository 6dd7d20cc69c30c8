package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R

/** In place of a paid page: what it needs, and the way to the licence page. */
@Composable
fun PremiumGate(toLicence: () -> Unit) {
    Card(Modifier.fillMaxWidth().testTag("premium-gate")) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.premium_need_title), fontWeight = FontWeight.SemiBold)
            Text(stringResource(R.string.premium_need_body), color = MaterialTheme.colorScheme.onSurfaceVariant)
            Button(onClick = toLicence) { Text(stringResource(R.string.premium_enter)) }
        }
    }
}

/** In place of a family page that is locked: the reason, and the one way on. */
@Composable
fun FamilyGate(onOpen: () -> Unit) {
    Card(Modifier.fillMaxWidth().testTag("family-gate")) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.trial_family_locked))
            Button(onClick = onOpen) { Text(stringResource(R.string.premium_enter)) }
        }
    }
}

/** The days left in the trial; nothing outside it ([days] 0). */
@Composable
fun TrialLine(days: Int) {
    if (days > 0) {
        Text(
            pluralStringResource(R.plurals.trial_left, days, days),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/** On a staff phone the rules are set by the fleet's admin. */
@Composable
fun StaffNote() {
    Text(
        stringResource(R.string.staff_rules_note),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** A setting row: its name and state in words on the left, a switch on the right. */
@Composable
fun NetRow(label: String, words: String, allowed: Boolean, onSet: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(label)
            Text(words, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        Switch(allowed, onSet, Modifier.testTag("net-$label"))
    }
}
