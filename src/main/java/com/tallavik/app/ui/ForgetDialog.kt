/*
 * Shows a button labelled with the forget string that closes the forget prompt, runs Vpn.forget
 * and empties the message line.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.tallavik.app.R
import com.tallavik.app.vpn.Vpn
import unnamed.Coroutines
import unnamed.TaskScope
import unnamed.WorkDispatchers

@Composable
internal fun ForgetDialog(
    scope: TaskScope,
    context: Context,
    message: StateHolder,
    askForget: StateHolder,
) {
    // The forget runs on the background dispatcher inside scope, so the prompt and message are
    // cleared at once rather than after it finishes.
    TextButton(
        onClick = {
            setAskForget(askForget, false)
            Coroutines.launch(scope, WorkDispatchers.background) { Vpn.forget(context) }
            setMessage(message, "")
        }
    ) { Text(context.getString(R.string.vpn_forget)) }
}
