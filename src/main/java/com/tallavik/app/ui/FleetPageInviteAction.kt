/*
 * Supplies composable content whose click handler calls fleetMake with false as its final
 * argument. FleetPageAdminInviteAction makes the same call with true.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import unnamed.o21

class FleetPageInviteAction(private val scope: CoroutineScope, private val context: Context, private val messageState: MutableState<String?>, private val askInviteState: MutableState<Boolean>, private val busyState: MutableState<Boolean>, private val inviteState: MutableState<String>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The lambda is keyed only on scope, context and messageState, so a new askInviteState,
        // busyState or inviteState alone does not rebuild it.
        val onClick = remember(scope, context, messageState) { { makeInvite(scope, askInviteState, busyState, inviteState, messageState, context) } }
        o21.h(onClick, null, false, null, null, null, ComposableSingletonsStage4Kt.lambda18)
    }

    companion object {
        /**
         * The argument order differs from fleetMake's: context moves ahead of invite and message.
         */
        fun makeInvite(scope: CoroutineScope, askInvite: MutableState<Boolean>, busy: MutableState<Boolean>, invite: MutableState<String>, message: MutableState<String?>, context: Context) = fleetMake(scope, askInvite, busy, context, invite, message, false)
    }
}
