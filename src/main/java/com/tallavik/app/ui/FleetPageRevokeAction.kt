/*
 * Supplies composable content whose click handler revokes the member called name. revokeAndReload
 * first clears removingState. It then passes fleetDoWork the busy and overview states, true, and a
 * lambda that calls Fleet.revoke. Fleet.revoke therefore runs only when fleetDoWork invokes that
 * lambda, not at the moment of the click.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.tallavik.app.shield.Fleet
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import unnamed.o21

class FleetPageRevokeAction(private val scope: CoroutineScope, private val context: Context, private val messageState: MutableState<String?>, private val name: String, private val removingState: MutableState<Boolean?>, private val busyState: MutableState<Boolean>, private val overviewState: MutableState<JSONObject?>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Name is a key, so a change of name rebuilds the lambda and the handler never keeps
        // revoking an earlier name.
        val onClick = remember(scope, context, messageState, name) { { revokeAndReload(removingState, context, name, scope, busyState, overviewState, messageState) } }
        o21.h(onClick, null, false, null, null, null, ComposableSingletonsStage4Kt.lambda13)
    }

    companion object {
        fun revokeMember(context: Context, name: String): String = Fleet.revoke(context, name)
        fun revokeAndReload(removing: MutableState<Boolean?>, context: Context, name: String, scope: CoroutineScope, busy: MutableState<Boolean>, overview: MutableState<JSONObject?>, message: MutableState<String?>) {
            removing.value = null
            fleetDoWork(scope, busy, context, overview, message, true, { revokeMember(context, name) })
        }
    }
}
