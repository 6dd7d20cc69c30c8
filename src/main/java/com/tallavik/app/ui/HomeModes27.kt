/*
 * Emits one row layout node and fills it with two text buttons for the at-sea prompt. The node
 * follows a fixed order: start the reusable node, create or reuse it, set the measure policy,
 * composition locals, key hash and modifier, then emit the children and close with end(true). Both
 * button callbacks call `HomeModes$lambda$8` with askSea and false. The confirm callback then also
 * calls onOpen with MoreTarget.Sea, while the dismiss callback does nothing more. Each callback is
 * kept in the composer's remembered slot inside its own replace group, so it carries over between
 * recompositions.
 */
package com.tallavik.app.ui

import unnamed.Alignments
import unnamed.Arrangement
import unnamed.Buttons
import unnamed.ComposedModifiers
import unnamed.Composer
import unnamed.ComposerConstants
import unnamed.ComposerImpl
import unnamed.ModifierRoot
import unnamed.MutableValue
import unnamed.NodeUpdates
import unnamed.RowLayout
import unnamed.UiNodeSetters
import unnamed.Updaters

// Confirm and dismiss buttons of the at-sea prompt, laid out in a row.
internal class HomeModes27(
    private val onOpen: (MoreTarget) -> Unit,
    private val askSea: MutableValue<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flag: Int) {
        // When the low two bits of flag equal 2 and the composer reports skipping, the whole body
        // is skipped and the buttons emitted earlier stay as they are.
        if ((flag and 3) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The row places its children from the leading edge with top alignment, so the confirm
        // button comes first and the dismiss button follows it.
        val measurePolicy = RowLayout.measurePolicy(Arrangement.Start, Alignments.Top, composer, 0)
        val composerImpl = composer as ComposerImpl
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.currentCompositionLocalMap
        val modifier = ComposedModifiers.materializeModifier(composer, ModifierRoot.INSTANCE)
        val factory = UiNodeSetters.Constructor
        composerImpl.startReusableNode()
        // First composition creates the row node; later compositions reuse the node already there.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updaters.set(composer, UiNodeSetters.SetMeasurePolicy, measurePolicy)
        Updaters.set(composer, UiNodeSetters.SetCompositionLocals, locals)
        val setKeyHash = UiNodeSetters.SetCompositeKeyHash
        // The key hash is written only on insertion or when the remembered value differs from the
        // current hash, so an unchanged node gets no repeated update.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            NodeUpdates.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updaters.set(composer, UiNodeSetters.SetModifier, modifier)

        // Confirm: close the prompt and open the sea page.
        composerImpl.startReplaceGroup(1260200186)
        val onOpenChanged = composerImpl.changedInstance(onOpen)
        var confirm = composerImpl.rememberedValue()
        val empty = ComposerConstants.Empty
        // A new confirm lambda is stored when onOpen is a different instance or the slot still
        // holds Empty, so the tap calls the onOpen held by this instance.
        if (onOpenChanged || confirm === empty) {
            confirm = {
                `HomeModes$lambda$8`(askSea, false)
                onOpen(MoreTarget.Sea)
            }
            composerImpl.updateRememberedValue(confirm)
        }
        @Suppress("UNCHECKED_CAST")
        val confirmAction = confirm as () -> Unit
        composerImpl.end(false)
        val singletons = `ComposableSingletons$HomeModesKt`
        Buttons.textButton(
                confirmAction,
                null,
                false,
                null,
                null,
                null,
                singletons.`getLambda_8$app_release`(),
                composer,
                805306368,
                510
        )

        // Dismiss: only close the prompt.
        composerImpl.startReplaceGroup(1260204546)
        var dismiss = composerImpl.rememberedValue()
        // The dismiss lambda is built only while the slot is Empty, so after the first composition
        // the same instance is reused.
        if (dismiss === empty) {
            dismiss = { `HomeModes$lambda$8`(askSea, false) }
            composerImpl.updateRememberedValue(dismiss)
        }
        @Suppress("UNCHECKED_CAST")
        val dismissAction = dismiss as () -> Unit
        composerImpl.end(false)
        Buttons.textButton(
                dismissAction,
                null,
                false,
                null,
                null,
                null,
                singletons.`getLambda_9$app_release`(),
                composer,
                805306374,
                510
        )
        // Closes the row node opened by startReusableNode, ending its two button children.
        composerImpl.end(true)
    }
}
