package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.Fleet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// The fleet page's pieces its lifted buttons (FleetPage*Action.kt) share: their labels, and the
// work they start, as FleetPage's own doWork and make do it.

/** The labels of the fleet page's dialog buttons. */
object ComposableSingletonsStage4Kt {
    val lambda13: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.fleet_remove)) }
    val lambda14: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    val lambda15: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.fleet_publish)) }
    val lambda16: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    val lambda18: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.fleet_invite_staff)) }
    val lambda19: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.fleet_invite_admin)) }
    val lambda20: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}

/** Runs [work] off the main thread; with [reload], a fresh overview replaces the shown one. */
internal fun fleetDoWork(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    context: Context,
    overview: MutableState<JSONObject?>,
    message: MutableState<String?>,
    reload: Boolean,
    work: () -> String,
) {
    busy.value = true
    scope.launch {
        val (text, fresh) = withContext(Dispatchers.IO) {
            val text = work()
            text to (if (reload) Fleet.overview(context) else null)
        }
        if (reload && fresh != null) overview.value = fresh
        message.value = text
        busy.value = false
    }
}

/** Closes the invite question, then makes an invite: its text and the message to show. */
internal fun fleetMake(
    scope: CoroutineScope,
    askInvite: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    context: Context,
    invite: MutableState<String>,
    message: MutableState<String?>,
    admin: Boolean,
) {
    askInvite.value = false
    busy.value = true
    scope.launch {
        val result = withContext(Dispatchers.IO) { Fleet.invite(context, admin) }
        invite.value = result.first
        message.value = result.second
        busy.value = false
    }
}
