/*
 * Card that shows whether block-all is on and offers the opposite switch. Turning it off goes
 * through adminPass, whose callback clears the setting, asks ShieldService to refresh modes and
 * bumps tick. Turning it on only raises the asking flag and leaves the change to whatever reacts
 * to asking.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService

@Composable
internal fun IncidentsPageBlockCard(blocked: Boolean, context: Context, tick: MutableIntState, asking: MutableState<Boolean>) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Heading(stringResource(R.string.cyber_isolate_title))
        Quiet(stringResource(if (blocked) R.string.cyber_isolate_on else R.string.cyber_isolate_off))
        // blocked comes from the caller, and the card never reads Settings itself, so it shows
        // only the value passed in.
        if (blocked) Button(onClick = {
            requestAdminPass(context, tick)
        }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.cyber_isolate_off_btn))
        } else Button(onClick = {
            showAsking(asking)
        }, modifier = Modifier.fillMaxWidth().testTag("isolate")) {
            Text(stringResource(R.string.cyber_isolate_on_btn))
        }
    }
}

private fun requestAdminPass(context: Context, tick: MutableIntState) {
    // The three steps run only inside the block handed to adminPass, never directly on tap.
    adminPass(context) {
        Settings.setBlockAll(context, false)
        ShieldService.refreshModes()
        // tick carries no data: a change such as 2 to 3 lets its readers see the new setting.
        tick.intValue = tick.intValue + 1
    }
}

private fun showAsking(asking: MutableState<Boolean>) {
    asking.value = true
}
