package com.tallavik.app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.launch

/**
 * Premium cleaning of chat media and duplicate photos. Needs all-files access,
 * which is only asked for once this page is open and the premium gate is cleared.
 */
@Composable
fun MediaCleanPage(premium: Boolean, onLicence: () -> Unit) {
   val context = LocalContext.current
   val scope = rememberCoroutineScope()
   // Read once when the page first composes. Only the result callback below refreshes it, so
   // granting access elsewhere is not seen until the page is recreated.
   var allFiles by remember { mutableStateOf(CleanScan.allFiles()) }

   // Re-check the access once the user comes back from the system settings.
   val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      allFiles = CleanScan.allFiles()
   }

   var note by remember { mutableStateOf("") }

   val noScreen = stringResource(R.string.storage_no_screen)

   val quiet = MaterialTheme.colorScheme.onSurfaceVariant

   Text(stringResource(R.string.cl_media_intro), color = quiet)
   SmallHeading(stringResource(R.string.cl_premium))
   // The checks run in a fixed order: premium, then Android support, then all-files access. Each
   // returns early, so access is never requested before the earlier two pass.
   if (!premium) {
      PremiumGate(onLicence)
      return
   }

   if (!CleanScan.canExtra()) {
      Tile(stringResource(R.string.cl_old_android_title), stringResource(R.string.cl_old_android_body))
      return
   }

   if (!allFiles) {
      // Some devices have no screen for this intent. The launch then throws, and the user sees the
      // noScreen text instead of a crash.
      val openSettings = remember(launcher, noScreen) {
         { intent: Intent ->
            try {
               launcher.launch(intent)
            } catch (e: ActivityNotFoundException) {
               note = noScreen
            }
         }
      }

      AllFilesCard(openSettings)

      Text(stringResource(R.string.cl_media_needs_all), color = quiet)

      if (note.isNotEmpty()) {
         Text(note)
      }

      return
   }

   val ticks = remember { mutableStateMapOf<String, Boolean>() }

   // Null means no scan has run yet. An empty list means a scan ran and found nothing.
   var chats by remember { mutableStateOf<List<Pair<String, List<Clean.Item>>>?>(null) }

   var scanning by remember { mutableStateOf(false) }

   // Never reassigned, so favourites always start unticked.
   val keepFavourites by remember { mutableStateOf(true) }

   val run = remember { CleanRun() }

   SmallHeading(stringResource(R.string.cl_chat_title))

   Text(stringResource(R.string.cl_chat_body), color = quiet)

   val chatList = chats

   if (scanning) {
      Waiting(stringResource(R.string.cl_scanning))
   } else if (chatList == null) {
      val scanChats: () -> Unit = remember(context, scope) {
         {
            scope.launch {
               scanning = true
               val found = CleanScan.chatMedia(context)
               // Cleared before refilling so that ticks for paths gone since the last scan do not
               // stay in the map.
               ticks.clear()
               for ((_, items) in found) {
                  // The default is ticked unless the item is a favourite. For example, a favourite
                  // gets false and any other item gets true.
                  for (item in items) ticks[item.path] = !(keepFavourites && item.favourite)
               }
               // The ticks are filled before chats is set, so the first list drawn already shows
               // its defaults.
               chats = found
               scanning = false
            }
         }
      }

      Button(onClick = scanChats, modifier = Modifier.fillMaxWidth()) {
         Text(stringResource(R.string.cl_chat_scan))
      }
   } else if (chatList.isEmpty()) {
      Text(stringResource(R.string.cl_chat_none), color = quiet)
   } else {
      FavouriteNote(chatList.sumOf { (_, items) -> items.count { it.favourite } }, keepFavourites)

      for ((folder, items) in chatList) {
         val label = remember(folder) { CleanScan.folderLabel(context, folder) }

         Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
               Text(label, color = quiet, style = MaterialTheme.typography.bodySmall)
               for (item in items) {
                  TickRow(item, ticks, UsageMeter.pretty(item.size))
               }
            }
         }
      }

      // Only an explicit true counts. A path missing from the map is treated as unticked.
      val chosen = Clean.tickable(chatList.flatMap { it.second }).filter { ticks[it.path] == true }

      // This repeats the first scan, so cleaning ends with a fresh list and fresh default ticks.
      val rescanChats: () -> Unit = remember(context, scope) {
         {
            scope.launch {
               scanning = true
               val found = CleanScan.chatMedia(context)
               ticks.clear()
               for ((_, items) in found) {
                  for (item in items) ticks[item.path] = !(keepFavourites && item.favourite)
               }
               chats = found
               scanning = false
            }
         }
      }

      CleanFlow(chosen, run) { rescanChats() }
   }

   val dupeTicks = remember { mutableStateMapOf<String, Boolean>() }

   var dupes by remember { mutableStateOf<List<Clean.Dupes>?>(null) }

   // Non-null while a duplicate scan runs, holding (read, all).
   var reading by remember { mutableStateOf<Pair<Int, Int>?>(null) }

   val dupeRun = remember { CleanRun() }

   SmallHeading(stringResource(R.string.cl_dupes_title))

   Text(stringResource(R.string.cl_dupes_body), color = quiet)

   val dupeList = dupes
   val progress = reading

   if (progress != null) {
      val (done, total) = progress
      Text(stringResource(R.string.cl_dupes_reading, done, total))
      // The fraction waits until the total is known, which avoids dividing by zero. For example,
      // 30 of 120 read gives 0.25.
      BusyBar(if (total > 0) done / total.toFloat() else null)
   } else if (dupeList == null) {
      val scanDupes: () -> Unit = remember(context, scope) {
         {
            scope.launch {
               // Set before the scan starts so the progress branch shows at once.
               reading = 0 to 0
               val found = CleanScan.dupes(context) { read, all -> reading = read to all }
               dupeTicks.clear()
               for (group in found) {
                  for (media in group.extras) dupeTicks[media.key] = !(keepFavourites && media.favourite)
               }
               dupes = found
               reading = null
            }
         }
      }

      Button(onClick = scanDupes, modifier = Modifier.fillMaxWidth()) {
         Text(stringResource(R.string.cl_dupes_scan))
      }
   } else if (dupeList.isEmpty()) {
      Text(stringResource(R.string.cl_dupes_none), color = quiet)
   } else {
      // Favourites are never offered for removal.
      val extras = dupeList.flatMap { it.extras }.filter { !it.favourite }

      // Counts favourites among both the kept copy and the extras.
      FavouriteNote(dupeList.sumOf { d -> (listOf(d.keep) + d.extras).count { it.favourite } }, keepFavourites)

      val ticked = extras.count { dupeTicks[it.key] == true }

      // Keyed on extras so that tick-all always covers the current scan.
      val tickAll = remember(extras) {
         { on: Boolean ->
            for (media in extras) dupeTicks[media.key] = on
         }
      }

      TickAll(ticked, extras.size, "dupes") { tickAll(it) }

      // Only the first 100 groups are drawn. Tick-all and picked still span every group, including
      // those not shown.
      for (g in dupeList.take(100)) {
         Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
               Row(
                  horizontalArrangement = Arrangement.spacedBy(8.dp),
                  verticalAlignment = Alignment.CenterVertically
               ) {
                  Text(
                     stringResource(
                        if (g.keep.favourite) R.string.cl_dupes_kept_fav else R.string.cl_dupes_kept,
                        g.keep.name, dateOf(g.keep.time)
                     ),
                     Modifier.weight(1f),
                     fontWeight = FontWeight.Medium
                  )
                  CostPill(true)
               }

               val folder = g.keep.folder
               Text(folder, color = quiet, style = MaterialTheme.typography.bodySmall)

               for (media in g.extras) {
                  TickRow(asItem(media), dupeTicks, media.folder + ", " + UsageMeter.pretty(media.size))
               }
            }
         }
      }

      if (dupeList.size > 100) {
         Text(
            stringResource(R.string.cl_more_rows, dupeList.size - 100),
            style = MaterialTheme.typography.bodySmall
         )
      }

      // Built from extras, so a favourite is never handed to CleanFlow even if its row is ticked.
      val picked = extras.filter { dupeTicks[it.key] == true }.map { asItem(it) }

      val rescanDupes: () -> Unit = remember(context, scope) {
         {
            scope.launch {
               reading = 0 to 0
               val found = CleanScan.dupes(context) { read, all -> reading = read to all }
               dupeTicks.clear()
               for (group in found) {
                  for (media in group.extras) dupeTicks[media.key] = !(keepFavourites && media.favourite)
               }
               dupes = found
               reading = null
            }
         }
      }

      CleanFlow(picked, dupeRun) { rescanDupes() }
   }

   if (note.isNotEmpty()) {
      Text(note)
   }
}
