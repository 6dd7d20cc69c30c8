package com.tallavik.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.Modes

// What the mode card's lifted pieces (HomeModes3.kt, HomeModes27.kt ... HomeModes35.kt) read and
// write their card's states through, and the labels of its chips and buttons.

/** The modes snapshot the card shows. */
internal fun `HomeModes$lambda$0`(modes: State<*>): Modes.Snapshot = modes.value as Modes.Snapshot

/** The tick that makes the card re-read its settings. */
internal fun `HomeModes$lambda$4`(tick: MutableIntState): Int = tick.intValue

internal fun `HomeModes$lambda$5`(tick: MutableIntState, value: Int) {
    tick.intValue = value
}

/** Shows or closes the at-sea prompt. */
internal fun `HomeModes$lambda$8`(askSea: MutableState<Boolean>, value: Boolean) {
    askSea.value = value
}

/** Shows or closes the add-first-VPN prompt. */
internal fun `HomeModes$lambda$11`(addFirst: MutableState<Boolean>, value: Boolean) {
    addFirst.value = value
}

/** The licence the card checks for premium. */
internal fun `HomeModes$lambda$12`(lic: State<*>): Licence.View = lic.value as Licence.View

/** Shows or closes the premium prompt. */
internal fun `HomeModes$lambda$15`(needPremium: MutableState<Boolean>, value: Boolean) {
    needPremium.value = value
}

/** Shows or closes the no-VPN prompt. */
internal fun `HomeModes$lambda$18`(noVpn: MutableState<Boolean>, value: Boolean) {
    noVpn.value = value
}

/**
 * The labels of the mode card's chips and of its prompts' buttons, under the name its pieces read
 * them by (a value: the Compose compiler makes HomeModes.kt's own class of that name).
 */
internal val `ComposableSingletons$HomeModesKt` = HomeModesLabels

internal object HomeModesLabels {
    private val normal: @Composable () -> Unit = { Text(stringResource(R.string.mode_normal)) }
    private val atSea: @Composable () -> Unit = { Text(stringResource(R.string.mode_at_sea)) }
    private val seaPage: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.more_sea)) }
    private val turnOnSea: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.at_sea_turn_on)) }
    private val cancel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    private val ok: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }
    private val licence: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.more_licence)) }
    private val vpnPage: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.more_vpn)) }

    fun `getLambda_4$app_release`(): Any = normal
    fun `getLambda_5$app_release`(): Any = atSea
    fun `getLambda_6$app_release`(): Any = seaPage
    fun `getLambda_8$app_release`(): Any = turnOnSea
    fun `getLambda_9$app_release`(): Any = cancel
    fun `getLambda_11$app_release`(): Any = ok
    fun `getLambda_14$app_release`(): Any = licence
    fun `getLambda_15$app_release`(): Any = cancel
    fun `getLambda_18$app_release`(): Any = vpnPage
}
