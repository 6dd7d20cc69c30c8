/*
 * Supplies composable content whose click handler sets askSendState to false.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import unnamed.o21

class FleetPageDismissAskSend(private val askSendState: MutableState<Boolean>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // With no keys, remember keeps the first lambda, and the askSendState it captured, while
        // this call site stays in composition.
        val onClick = remember { { dismissAskSend(askSendState) } }
        o21.h(onClick, null, false, null, null, null, ComposableSingletonsStage4Kt.lambda16)
    }

    companion object {
        fun dismissAskSend(askSend: MutableState<Boolean>) {
            askSend.value = false
        }
    }
}
