/*
 * Supplies composable content that passes the current invite text to zr2.b.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import unnamed.px2
import unnamed.zr2

class FleetPageSubjectText(private val inviteState: MutableState<String>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading value during composition makes any write to inviteState recompose this content
        // with the new text.
        val inviteText = inviteState.value
        zr2.b(inviteText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, px2.a.current.l)
    }
}
