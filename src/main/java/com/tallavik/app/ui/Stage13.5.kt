package com.tallavik.app.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.shield.Licence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// A media file shown as a clean item; the media key stands in for the path.
private fun mediaCleanPageAsItem(media: Clean.Media): Clean.Item = Clean.Item(
    media.key,
    media.name,
    media.folder,
    media.size,
    media.time,
    Clean.Kind.DUPLICATES,
    false,
    !media.favourite,
    favourite = media.favourite,
)

// Result of the all-files access request: read the grant again.
private fun mediaCleanPageAllFilesResult(allFiles: MutableState<Boolean>, result: ActivityResult) {
    // The result itself is not read; only the grant as it now stands counts.
    allFiles.value = CleanScan.allFiles()
}

// Opens the first intent that can be handled; shows the message when none can.
private fun mediaCleanPageOpen(
    message: String,
    launcher: ActivityResultLauncher<Intent>,
    shown: MutableState<String?>,
    intents: List<Intent>,
) {
    if (!openFirst(intents) { launcher.launch(it) }) {
        shown.value = message
    }
}

// Ticks or unticks every file of one group.
private fun mediaCleanPageTickAll(list: List<Clean.Media>, ticks: SnapshotStateMap<String, Boolean>, ticked: Boolean) {
    // Keys match Item.path for media items, so these ticks are the ones TickRow shows.
    for (media in list) {
        ticks[media.key] = ticked
    }
}

private fun mediaCleanPageLookChat(
    context: Context,
    scope: CoroutineScope,
    chatBusy: MutableState<Boolean>,
    chatTicks: SnapshotStateMap<String, Boolean>,
    favKnown: MutableState<Set<String>>,
    chat: MutableState<List<Pair<*, *>>>,
) {
    // Without premium nothing happens and the busy flag stays unset.
    if (!Licence.premium(context)) return
    chatBusy.value = true
    scope.launch {
        val found = withContext(Dispatchers.IO) {
            CleanScan.chatMedia(context, favKnown.value)
        }
        // The ticks are cleared before the new list is published so no earlier tick applies to it.
        chatTicks.clear()
        chat.value = found
        chatBusy.value = false
    }
}

private fun mediaCleanPageLookDupes(
    context: Context,
    scope: CoroutineScope,
    reading: MutableState<Pair<Int, Int>?>,
    dupeTicks: SnapshotStateMap<String, Boolean>,
    favKnown: MutableState<Set<String>>,
    dupes: MutableState<List<Clean.Dupes>>,
) {
    // Without premium nothing happens and the reading state is left as it was.
    if (!Licence.premium(context)) return
    // Pair(0, 0) marks a scan that has started before any total is known; null marks no scan
    // running.
    reading.value = Pair(0, 0)
    scope.launch {
        val found = withContext(Dispatchers.IO) {
            CleanScan.dupes(context, favKnown.value) { done, total -> reading.value = Pair(done, total) }
        }
        // Ticks from an earlier scan are dropped so keys that are gone do not stay ticked.
        dupeTicks.clear()
        // Every extra copy that is not a favourite starts ticked.
        for (group in found) {
            for (media in group.extras) {
                if (!media.favourite) {
                    dupeTicks[media.key] = true
                }
            }
        }
        // The groups are published only after their default ticks are set, so they first appear
        // already ticked.
        dupes.value = found
        reading.value = null
    }
}

@Composable
fun SmallHeading(text: String) {
    Text(
        text,
        modifier = Modifier.semantics { heading() },
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
    )
}

@Composable
internal fun TickRow(
    item: Clean.Item,
    ticks: SnapshotStateMap<String, Boolean>,
    detail: String,
    trailing: (@Composable (Clean.Item) -> Unit)? = null,
) {
    // Favourites are kept and never offered for ticking.
    if (item.favourite) {
        FavouriteRow(item, detail)
        return
    }
    // A key that is missing from the map counts as unticked.
    val ticked = ticks[item.path] == true
    // The row keeps at least a 48 dp touch height.
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp)
            .toggleable(value = ticked, role = Role.Checkbox, onValueChange = { ticks[item.path] = it }),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox takes no click of its own so the whole row is one toggle target and a tap
        // is not handled twice.
        Checkbox(checked = ticked, onCheckedChange = null)
        Column(Modifier.weight(1f)) {
            Text(item.name, fontWeight = FontWeight.SemiBold)
            Text(
                detail,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        if (trailing != null) {
            trailing(item)
        }
    }
}
