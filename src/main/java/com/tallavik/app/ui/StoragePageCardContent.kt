/*
 * Shows one installed app as a row: a text column that takes the spare width, then an uninstall
 * button at the end. Pressing the button builds the uninstall intent for the app's package and
 * passes it to openFirst, along with a callback that launches it through away. When openFirst
 * returns false, the shared line state gets the noScreen note.
 */
package com.tallavik.app.ui

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.usage.UsageMeter

/**
 * Body of one installed app's card: its name, its size and what that costs, and an uninstall button.
 */
@Composable
internal fun ColumnScope.InstalledCard(
    app: Clean.AppSeen,
    away: ActivityResultLauncher<Intent>,
    noScreen: String,
    quiet: Color,
    line: MutableState<String>,
) {
    Row(
        Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight 1f the column fills whatever width the button leaves, so the button stays at
        // the row's end.
        Column(Modifier.weight(1f)) {
            Text(app.label, fontWeight = FontWeight.Bold)
            Text(
                UsageMeter.pretty(app.size),
                color = quiet,
                style = MaterialTheme.typography.bodySmall
            )
            // Both size lines use the quiet colour and small body style, so only the label stands
            // out.
            Text(costWords(app.size), color = quiet, style = MaterialTheme.typography.bodySmall)
        }
        // The callback given to openFirst launches the intent it receives through away; the list
        // holds only the uninstall intent.
        TextButton(onClick = {
            // When no uninstall screen could be opened, show the note instead.
            if (!openFirst(listOf(CleanScan.uninstall(app.pkg))) { away.launch(it) }) {
                // This writes to state owned outside the card, so the note shows wherever line is
                // read.
                line.value = noScreen
            }
        }) {
            Text(stringResource(R.string.stage_uninstall))
        }
    }
}
