package com.tallavik.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.Settings
import kotlinx.coroutines.delay

@Composable
fun HomeScreen(onOpen: (Screen) -> Unit, tools: @Composable () -> Unit) {
    Page(stringResource(R.string.sec_health)) {
        HomeScreenBody(onOpen, tools)
    }
}

@Composable
fun PauseCard() {
    val context = LocalContext.current
    val until = remember { mutableStateOf(Settings.pausedUntil(context)) }

    val now = remember { mutableStateOf(System.currentTimeMillis()) }

    // A string resource id saying why a pause was refused; 0 when none was.
    val refused = remember { mutableStateOf(0) }

    // Refresh the clock and the stored pause end once a second
    LaunchedEffect(Unit) {
        while (true) {
            now.value = System.currentTimeMillis()
            // Re-reading the stored end each tick shows a pause set or cleared elsewhere within a
            // second.
            until.value = Settings.pausedUntil(context)
            delay(1000)
        }
    }

    // A cleared pause is stored as 0, which any current time exceeds, so it reads as not active.
    val active = now.value < until.value

    Card(modifier = Modifier.fillMaxWidth()) {
        with(PauseCardLambda(active, context, until, now, refused)) { Content() }
    }
}

/** The home screen's body: protection, the issues found, and the section's tools. */
@Composable
fun HomeScreenBody(onOpen: (MorePage) -> Unit, tools: @Composable () -> Unit) {
    HomeScreenLambda(onOpen, tools).Content()
}
