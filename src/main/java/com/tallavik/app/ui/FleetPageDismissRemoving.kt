/*
 * Supplies composable content whose click handler clears removingState.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import unnamed.o21

class FleetPageDismissRemoving(private val removingState: MutableState<Boolean?>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val onClick = remember { { dismissRemoving(removingState) } }
        o21.h(onClick, null, false, null, null, null, ComposableSingletonsStage4Kt.lambda14)
    }

    companion object {
        fun dismissRemoving(removing: MutableState<Boolean?>) {
            // Null, not false, is the cleared value for this nullable state. revokeAndReload
            // writes the same null before its work starts.
            removing.value = null
        }
    }
}
