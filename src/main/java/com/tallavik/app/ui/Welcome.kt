/*
 * Shows a greeting page with one start button; pressing it flips a saved flag, and the same
 * composable then draws SetupSteps, which is handed onStart.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

/**
 * The very first screen: the greeting, then the setup steps. [onStart] runs
 * when the steps are done.
 */
@Composable
fun WelcomeScreen(onStart: () -> Unit) {
    // Saveable, so a rotation or process recreation keeps the user in the setup steps.
    var setup by rememberSaveable { mutableStateOf(false) }
    if (setup) {
        SetupSteps(onStart)
        // The early return keeps the greeting page from being drawn under the steps.
        return
    }
    Page(stringResource(R.string.welcome_title)) {
        Button(onClick = { setup = true }, modifier = Modifier.fillMaxWidth().testTag("welcome-start")) {
            Text(stringResource(R.string.welcome_start))
        }
    }
}
