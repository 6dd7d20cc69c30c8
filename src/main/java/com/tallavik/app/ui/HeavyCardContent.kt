/*
 * Renders the usage card body: up to five live per-app rates, then the heavy-app threshold picker.
 * The threshold is read once from Settings into remembered state, so the chips reflect it across
 * recompositions. A chip tap runs applyHeavyMb only inside the adminPass callback; that function
 * saves the value and updates the same state, which moves the chip selection. When extras is off,
 * a locked message shows instead of the chips.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Settings
import com.tallavik.app.usage.Live
import com.tallavik.app.usage.UsageMeter
import unnamed.StateHolder

// Card body of the usage screen: the top live per-app rates and the
// heavy-app threshold picker.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.HeavyCardContent(
    live: StateDelegate,
    names: StateHolder<Map<String, String>>,
    context: Context,
    extras: StateHolder<Boolean>,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(stringResource(R.string.live_title), fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium)
        // Assumes the live state holds a Live.Now; any other value makes this cast throw.
        val now = live.value as Live.Now
        // Keeps the first five rates in the order they arrive; with none, the placeholder text
        // below shows instead.
        val top = now.rates.take(5)
        if (top.isEmpty()) Text(stringResource(R.string.live_none),
            color = MaterialTheme.colorScheme.onSurfaceVariant)
        top.forEach { (pkg, bps) ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The weight lets the name fill the spare width, which keeps the rate pushed to
                // the right edge.
                Text(label(names, pkg), Modifier.weight(1f), maxLines = 1)
                Text(stringResource(R.string.live_rate, UsageMeter.pretty(bps)),
                    fontWeight = FontWeight.SemiBold)
            }
        }

        // Heavy-app threshold: only editable with extras on.
        val heavy = remember { mutableStateOf(Settings.heavyMb(context)) }
        Text(stringResource(R.string.heavy_title),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium)
        if (!extras.value) {
            Text(stringResource(R.string.trial_heavy_locked),
                style = MaterialTheme.typography.bodyMedium)
        }
        if (extras.value) {
          Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
              verticalAlignment = Alignment.CenterVertically) {
            // Fixed choices in megabytes, where 0 means off. A stored value outside this list
            // leaves every chip unselected.
            for (mb in listOf(0, 50, 100, 250)) {
                FilterChip(selected = heavy.value == mb, onClick = {
                    requireAdminForHeavyMb(mb, context, heavy)
                }, label = { heavyOptionLabel(mb) })
            }
          }
        }
    }
}

// The heavy-app threshold only changes after an admin pass.
fun requireAdminForHeavyMb(
    mb: Int, context: Context, heavy: MutableState<Int>,
) = adminPass(context) { applyHeavyMb(mb, context, heavy) }

/**
 * Saves to Settings before updating the state, so the chips change only after the new value is
 * stored.
 */
fun applyHeavyMb(mb: Int, context: Context, heavy: MutableState<Int>) {
    Settings.setHeavyMb(context, mb); heavy.value = mb
}

/** The app's name when [names] knows it, else its package. */
private fun label(names: StateHolder<Map<String, String>>, pkg: String): String = names.value[pkg] ?: pkg

/** A threshold chip's words: off for 0, else the megabytes. */
@Composable
private fun heavyOptionLabel(mb: Int) {
    // For example, 250 fills the heavy_mb string with 250, while 0 shows the heavy_off text.
    Text(if (mb == 0) stringResource(R.string.heavy_off) else stringResource(R.string.heavy_mb, mb))
}
