/*
 * Draws one server as a row holding its name and a join button. Pressing the button takes the same
 * steps as startJoin: it sets busy, shows the working line and launches joinAndReport in scope.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Servers
import unnamed.Coroutines
import unnamed.FontWeights
import unnamed.LocalTheme
import unnamed.StateDelegate
import unnamed.StringUtils
import unnamed.TaskScope

@Composable
internal fun ServerCard(
    server: Servers.Server,
    message: StateHolder,
    context: Context,
    scope: TaskScope,
    name: StateHolder,
    busy: StateHolder,
    licence: StateDelegate,
) {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // A weight of 1 lets the name take the spare width, which keeps the button at the row's
        // end.
        Text(
            server.name,
            style = LocalTheme.current.titleStyle,
            fontWeight = FontWeights.title,
            modifier = Modifier.weight(1f)
        )
        // The button is enabled only when busy is off, the licence has both vpn and typed set, and
        // the current name is not blank. busy stays set until joinAndReport clears it, so the
        // button is disabled while a join is running.
        val canJoin = !busyValue(busy)
            && licenceValue(licence).vpn
            && licenceValue(licence).typed
            && !StringUtils.isBlank(currentName(name))
        Button(
            onClick = {
                setBusy(busy, true)
                setMessage(message, context.getString(R.string.join_working, server.name))
                Coroutines.launch(scope) {
                    joinAndReport(context, server, name, busy, message)
                }
            },
            enabled = canJoin
        ) { Text(context.getString(R.string.join_button)) }
    }
}
