/*
 * Emits the content of the mode card: a padded column holding a row with a weighted label and two
 * switches, up to two status lines, and then either a voucher gauge, a button to the sea page, or
 * nothing. Switch selection comes from atSea and from the autoSea flag read out of modes through
 * `HomeModes$lambda$0`. Each switch tap passes a block to adminPass. That block either takes the
 * device off sea mode and increments tick, or sets askSea or needPremium, the flags that
 * HomeModes27, HomeModes32 and HomeModes33 reset. Nodes nest strictly: the column starts first,
 * the row closes at its end(true), and the column closes last.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import com.tallavik.app.R
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import com.tallavik.app.usage.UsageMeter
import com.tallavik.app.vpn.Vpn
import unnamed.Alignments
import unnamed.Arrangement
import unnamed.Buttons
import unnamed.CardScope
import unnamed.ColorLocals
import unnamed.Colors
import unnamed.ColumnLayout
import unnamed.ComposedModifiers
import unnamed.Composer
import unnamed.ComposerConstants
import unnamed.ComposerImpl
import unnamed.FontWeights
import unnamed.ModifierRoot
import unnamed.MutableIntValue
import unnamed.MutableValue
import unnamed.NodeUpdates
import unnamed.Preconditions
import unnamed.ProgressIndicators
import unnamed.RowLayout
import unnamed.StateValue
import unnamed.StringResources
import unnamed.Tabs
import unnamed.TextComposables
import unnamed.TextStyles
import unnamed.TypographyLocals
import unnamed.UiNodeSetters
import unnamed.Updaters

// Content of the mode card: the mode row with its two choices, the status lines and the voucher gauge.
internal class HomeModes3(
    private val atSea: Boolean,
    private val voucherMb: Long,
    private val voucherUsed: Long,
    private val onOpen: (MoreTarget) -> Unit,
    private val context: Context,
    private val lic: StateValue<*>,
    private val modes: StateValue<*>,
    private val tick: MutableIntValue,
    private val askSea: MutableValue<Boolean>,
    private val needPremium: MutableValue<Boolean>
) : (CardScope, Composer, Int) -> Unit {
    override fun invoke(cardScope: CardScope, composer: Composer, flag: Int) {
        // If flag masked with 0x11 equals 16 while the composer is skipping, the body is skipped
        // and the card content from before is kept.
        if ((flag and 0x11) == 16) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val horizontal = 20f
        val vertical = 12f
        val root = ModifierRoot.INSTANCE
        val padded = androidx.compose.foundation.layout.a.i(root, horizontal, vertical)
        val spacing = Arrangement.spacedBy(6f)

        // Column holding the whole card content.
        val columnPolicy = ColumnLayout.measurePolicy(spacing, Alignments.Start, composer, 6)
        val composerImpl = composer as ComposerImpl
        val columnKeyHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnModifier = ComposedModifiers.materializeModifier(composer, padded)
        val factory = UiNodeSetters.Constructor
        composerImpl.startReusableNode()
        // First composition creates the column node; later compositions reuse the existing one.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = UiNodeSetters.SetMeasurePolicy
        Updaters.set(composer, setMeasurePolicy, columnPolicy)
        val setLocals = UiNodeSetters.SetCompositionLocals
        Updaters.set(composer, setLocals, columnLocals)
        val setKeyHash = UiNodeSetters.SetCompositeKeyHash
        // The key hash is only written on insertion or when the remembered hash differs from the
        // current one.
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            NodeUpdates.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = UiNodeSetters.SetModifier
        Updaters.set(composer, setModifier, columnModifier)

        // Row with the mode label and the two choices.
        val rowPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(8f), Alignments.CenterVertically, composer, 54)
        val rowKeyHash = composerImpl.compoundKeyHash
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowModifier = ComposedModifiers.materializeModifier(composer, root)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updaters.set(composer, setMeasurePolicy, rowPolicy)
        Updaters.set(composer, setLocals, rowLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            NodeUpdates.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        Updaters.set(composer, setModifier, rowModifier)

        val label = StringResources.stringResource(composer, R.string.mode_label)
        val typography = TypographyLocals.LocalTypography
        val labelStyle = (composerImpl.consume(typography) as TextStyles).titleStyle
        val labelWeight = FontWeights.Label
        // The guard checks the constant weight 1.0, so it never throws.
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // Weight 1.0 with fill true gives the label all the width the switches leave, so both
        // switches end up at the row's far end.
        val element = LayoutWeightElement(1.0f, true)
        TextComposables.text(
                label, element, 0L, 0L, labelWeight, null, 0L, null, 0L, 0, false, 0, 0, labelStyle,
                composer, 196608, 0, 65500
        )

        // First choice: leave the sea mode, behind the admin password.
        val offSea = !atSea && !`HomeModes$lambda$0`(modes).autoSea
        composerImpl.startReplaceGroup(-2044005919)
        // The leave-sea lambda captures atSea and context, so it is rebuilt when either changes or
        // the slot is Empty.
        val leaveSeaChanged = composerImpl.changed(atSea) or composerImpl.changed(context)
        var leaveSea = composerImpl.rememberedValue()
        val empty = ComposerConstants.Empty
        if (leaveSeaChanged || leaveSea === empty) {
            leaveSea = {
                if (atSea) {
                    adminPass(context) {
                        Settings.setAtSea(context, false)
                        Vpn.apply(context)
                        ShieldService.refreshModes()
                        `HomeModes$lambda$5`(tick, `HomeModes$lambda$4`(tick) + 1)
                    }
                }
            }
            composerImpl.updateRememberedValue(leaveSea)
        }
        @Suppress("UNCHECKED_CAST")
        val leaveSeaAction = leaveSea as () -> Unit
        composerImpl.end(false)
        val singletons = `ComposableSingletons$HomeModesKt`
        Tabs.switch(
                offSea, leaveSeaAction, singletons.`getLambda_4$app_release`(), null, false, null, null, null, null,
                composer, 384, 4088
        )

        // Second choice: ask for the sea mode, or for premium when the licence lacks it.
        val onSea = atSea || `HomeModes$lambda$0`(modes).autoSea
        composerImpl.startReplaceGroup(-2043990964)
        // lic joins the change check because the lambda reads the premium flag from it.
        val goToSeaChanged = composerImpl.changed(atSea) or composerImpl.changed(context) or
                composerImpl.changedInstance(lic)
        var goToSea = composerImpl.rememberedValue()
        if (goToSeaChanged || goToSea === empty) {
            goToSea = {
                if (!atSea) {
                    adminPass(context) {
                        if (`HomeModes$lambda$12`(lic).premium) {
                            `HomeModes$lambda$8`(askSea, true)
                        } else {
                            `HomeModes$lambda$15`(needPremium, true)
                        }
                    }
                }
            }
            composerImpl.updateRememberedValue(goToSea)
        }
        @Suppress("UNCHECKED_CAST")
        val goToSeaAction = goToSea as () -> Unit
        composerImpl.end(false)
        Tabs.switch(
                onSea, goToSeaAction, singletons.`getLambda_5$app_release`(), null, false, null, null, null, null,
                composer, 384, 4088
        )
        // Closes the row node, so the status lines and the gauge below become children of the
        // column.
        composerImpl.end(true)

        composerImpl.startReplaceGroup(1259923677)
        // The auto-sea line appears only while autoSea is on and the device is not at sea, drawn
        // in the body style with the hint colour. The replace group is opened either way, so the
        // group layout stays the same whether or not the line is shown.
        if (`HomeModes$lambda$0`(modes).autoSea && !atSea) {
            val line = StringResources.stringResource(composer, R.string.auto_sea_on_line)
            val lineStyle = (composerImpl.consume(typography) as TextStyles).bodyStyle
            TextComposables.text(
                    line, null, (composerImpl.consume(ColorLocals.LocalColors) as Colors).hint, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, lineStyle, composer, 0, 0, 65530
            )
        }
        composerImpl.end(false)
        composerImpl.startReplaceGroup(1259930633)
        // The at-sea line needs atSea to be true, which the auto-sea line excludes, so at most one
        // status line is shown.
        if (atSea) {
            val line = StringResources.stringResource(composer, R.string.at_sea_on_line)
            val lineStyle = (composerImpl.consume(typography) as TextStyles).bodyStyle
            TextComposables.text(
                    line, null, (composerImpl.consume(ColorLocals.LocalColors) as Colors).hint, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, lineStyle, composer, 0, 0, 65530
            )
        }
        composerImpl.end(false)

        // remaining defaults to 0 and is only raised when the voucher is not used up.
        var remaining = 0L
        if (voucherMb > 0L) {
            // Voucher gauge: used bytes against the voucher size.
            composerImpl.startReplaceGroup(403371005)
            val unit = 1024L
            val total = voucherMb * unit * unit
            val used = voucherUsed
            val left = total - used
            // With voucherMb 2, total is 2 * 1024 * 1024 = 2,097,152 bytes. A used value of
            // 3,000,000 makes left negative, so the gauge text reports 0 remaining.
            if (left >= 0L) {
                remaining = left
            }
            composerImpl.startReplaceGroup(1259943598)
            // The progress lambda is rebuilt only when used or total changes.
            val progressChanged = composerImpl.changed(used) or composerImpl.changed(total)
            var progress = composerImpl.rememberedValue()
            if (progressChanged || progress === empty) {
                // Fraction of the voucher used, clamped to 0..1: 1,048,576 used of 2,097,152 gives
                // 0.5, and any overuse stays at 1.0.
                progress = { (used.toFloat() / total).coerceIn(0.0f, 1.0f) }
                composerImpl.updateRememberedValue(progress)
            }
            @Suppress("UNCHECKED_CAST")
            val progressValue = progress as () -> Float
            composerImpl.end(false)
            val fullWidth = androidx.compose.foundation.layout.c.d(root, 1.0f)
            val args = arrayOfNulls<Any>(2)
            ProgressIndicators.linear(progressValue, fullWidth, 0L, 0L, 0, 0.0f, null, composer, 48)
            val gauge = R.string.voucher_gauge
            // The gauge string gets the used bytes and the remaining bytes, each formatted by
            // UsageMeter.pretty.
            args[0] = UsageMeter.pretty(used)
            args[1] = UsageMeter.pretty(remaining)
            TextComposables.text(
                    StringResources.stringResource(gauge, args, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, (composerImpl.consume(typography) as TextStyles).bodyStyle, composer, 0, 0, 65534
            )
            composerImpl.end(false)
        } else if (atSea) {
            // Without a voucher at sea: button to the sea page.
            composerImpl.startReplaceGroup(403934833)
            composerImpl.startReplaceGroup(1259957290)
            // The opener captures only onOpen, so a new onOpen instance forces a new lambda.
            val onOpenChanged = composerImpl.changedInstance(onOpen)
            var openSea = composerImpl.rememberedValue()
            if (onOpenChanged || openSea === empty) {
                openSea = { onOpen(MoreTarget.Sea) }
                composerImpl.updateRememberedValue(openSea)
            }
            @Suppress("UNCHECKED_CAST")
            val openSeaAction = openSea as () -> Unit
            composerImpl.end(false)
            Buttons.textButton(
                    openSeaAction,
                    null,
                    false,
                    null,
                    null,
                    null,
                    singletons.`getLambda_6$app_release`(),
                    composer,
                    805306368,
                    510
            )
            composerImpl.end(false)
        } else {
            // An empty group gives the case with no voucher and off sea its own group key, just as
            // each of the other two branches opens one.
            composerImpl.startReplaceGroup(404058802)
            composerImpl.end(false)
        }
        // Closes the column node opened at the top of the body.
        composerImpl.end(true)
    }
}
