/*
 * Supplies composable content that stacks two actions in a Column. The first calls fleetMake with
 * true as its final argument, and the second sets askInviteState to false. Both click handlers are
 * plain companion functions, so the remembered lambdas only forward state into them.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import unnamed.o21

class FleetPageAdminInviteAction(private val scope: CoroutineScope, private val context: Context, private val messageState: MutableState<String?>, private val askInviteState: MutableState<Boolean>, private val busyState: MutableState<Boolean>, private val inviteState: MutableState<String>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column {
            // The lambda is rebuilt only when scope, context or messageState changes. The other
            // three states are the ones captured by whichever instance built it.
            val onClick = remember(scope, context, messageState) { { makeAdminInvite(scope, askInviteState, busyState, inviteState, messageState, context) } }
            o21.h(onClick, null, false, null, null, null, ComposableSingletonsStage4Kt.lambda19)
            val onClick2 = remember { { dismissAskInvite(askInviteState) } }
            o21.h(onClick2, null, false, null, null, null, ComposableSingletonsStage4Kt.lambda20)
        }
    }

    companion object {
        fun dismissAskInvite(askInvite: MutableState<Boolean>) {
            askInvite.value = false
        }
        fun makeAdminInvite(scope: CoroutineScope, askInvite: MutableState<Boolean>, busy: MutableState<Boolean>, invite: MutableState<String>, message: MutableState<String?>, context: Context) = fleetMake(scope, askInvite, busy, context, invite, message, true)
    }
}
