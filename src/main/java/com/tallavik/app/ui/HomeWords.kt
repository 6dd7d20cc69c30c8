/*
 * Shows the text column beside the ring: a headline row whose icon follows the shield state, an
 * optional blocked count, an optional usage total for today, and a row with the health check
 * button. The shield and today values are read from State, so a change in either recomposes this
 * column. A click runs hapticAndLaunch, which starts HealthCheckRoutine on the given scope with
 * the checking, battery and checked states. The button reads checking to disable itself, and reads
 * checked to show a note once a check has finished.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.look.Signature
import com.tallavik.app.shield.ShieldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.bb1
import unnamed.ep0
import unnamed.ff
import unnamed.g5
import unnamed.g50
import unnamed.hw
import unnamed.nm1
import unnamed.ot0
import unnamed.px2
import unnamed.zm
import unnamed.zp1

/**
 * The words beside the dial: a status icon with the headline, the blocked count while the
 * shield is on, today's usage total (not when small), and the health check button.
 */
@Composable
internal fun HomeWords(
    isOn: Boolean,
    signature: Signature,
    small: Boolean,
    issues: List<Issue>,
    headline: String,
    shield: State<ShieldState>,
    today: State<String>,
    haptic: ot0,
    scope: CoroutineScope,
    context: Context,
    checking: MutableState<Boolean>,
    battery: MutableState<*>,
    checked: MutableState<Boolean>,
) {
    Column(
        verticalArrangement = ff.g(6f),
        horizontalAlignment = g5.Y,
    ) {
        Row(
            horizontalArrangement = ff.g(8f),
            verticalAlignment = g5.W,
        ) {
            // Icon follows the shield: starting, on and clean, on with issues, off
            Icon(
                when {
                    // Starting is tested first, so it wins even when the shield is on with no
                    // issues.
                    shield.value.status == ShieldState.Status.Starting -> zp1.j()
                    isOn && issues.isEmpty() -> bb1.u()
                    // This is reached only when the shield is on and issues is non-empty, because
                    // the empty case matched above.
                    isOn -> g50.C()
                    else -> nm1.p()
                },
                contentDescription = null,
                tint = signature.onBrush,
            )
            Text(
                headline,
                color = signature.onBrush,
                fontWeight = ep0.S,
                style = if (small) px2.a.current.h else px2.a.current.g,
            )
        }
        // The blocked count reads shield.value.blocked and appears only while isOn is true.
        if (isOn) {
            Text(
                stringResource(R.string.blocked_count, shield.value.blocked),
                color = signature.onBrush,
                style = px2.a.current.k,
            )
        }
        // The total is hidden when the today string is empty and on small layouts, whatever its
        // value.
        if (today.value.isNotEmpty() && !small) {
            Text(
                stringResource(R.string.today_total, today.value),
                color = signature.onBrush,
                style = px2.a.current.k,
            )
        }
        // Small layouts drop the 6 dp top gap so the button row sits close to the text above it.
        Row(
            modifier = Modifier.padding(top = if (small) 0.dp else 6.dp),
            horizontalArrangement = ff.g(12f),
            verticalAlignment = g5.W,
        ) {
            // The click lambda is kept across recompositions and is rebuilt only when haptic,
            // scope or context change.
            val action = remember(haptic, scope, context) {
                { hapticAndLaunch(haptic, scope, context, checking, battery, checked) }
            }
            // The button is disabled while checking is true, so it cannot launch a second check
            // during a running one.
            Button(
                onClick = action,
                enabled = !checking.value,
                colors = zm.a(signature.onBrush, hw.a.current.a),
            ) {
                // The label receives the checking state and runs in the button's row scope.
                CheckButtonLabel(checking).run(this)
            }
            // The note appears only after a check has set checked, and it is hidden again while a
            // new check runs.
            if (checked.value && !checking.value) {
                Text(
                    stringResource(R.string.health_checked),
                    color = signature.onBrush,
                    style = px2.a.current.k,
                )
            }
        }
    }
}

/**
 * Calls haptic.a synchronously, then launches the check on scope and returns without waiting, so
 * the click handler never suspends.
 */
private fun hapticAndLaunch(
    haptic: ot0,
    scope: CoroutineScope,
    context: Context,
    checking: MutableState<Boolean>,
    battery: MutableState<*>,
    checked: MutableState<Boolean>,
) {
    haptic.a(9)
    // battery arrives as MutableState<*> and is cast to MutableState<Boolean> for the routine; the
    // annotation silences the unchecked-cast warning.
    @Suppress("UNCHECKED_CAST")
    scope.launch { HealthCheckRoutine(context, checking, battery as MutableState<Boolean>, checked).run() }
}
