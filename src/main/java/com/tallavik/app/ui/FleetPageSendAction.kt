/*
 * Supplies composable content whose click handler publishes through Fleet. publishFleet sets
 * askSendState to false first. It then passes fleetDoWork true, the busy and overview states, and
 * a lambda around Fleet.publish. Fleet.publish runs only when fleetDoWork calls that lambda.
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

class FleetPageSendAction(private val scope: CoroutineScope, private val context: Context, private val messageState: MutableState<String?>, private val askSendState: MutableState<Boolean>, private val busyState: MutableState<Boolean>, private val overviewState: MutableState<JSONObject?>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val onClick = remember(scope, context, messageState) { { publishFleet(scope, askSendState, busyState, overviewState, messageState, context) } }
        o21.h(onClick, null, false, null, null, null, ComposableSingletonsStage4Kt.lambda15)
    }

    companion object {
        fun publishFleet(scope: CoroutineScope, askSend: MutableState<Boolean>, busy: MutableState<Boolean>, overview: MutableState<JSONObject?>, message: MutableState<String?>, context: Context) {
            // This is cleared before the work is handed off, so askSend is already false whether
            // or not the publish later succeeds.
            askSend.value = false
            fleetDoWork(scope, busy, context, overview, message, true, { publishFleetText(context) })
        }
        fun publishFleetText(context: Context): String = Fleet.publish(context)
    }
}
