/*
 * Emits one text button straight into the caller's content, with no layout node of its own; its
 * tap calls `HomeModes$lambda$18` with noVpn and false. The callback is created once, kept in the
 * composer's remembered slot, and reused on each later composition.
 */
package com.tallavik.app.ui

import unnamed.Buttons
import unnamed.Composer
import unnamed.ComposerConstants
import unnamed.ComposerImpl
import unnamed.MutableValue

// Dismisses the no-VPN dialog.
internal class HomeModes30(private val noVpn: MutableValue<Boolean>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flag: Int) {
        // Skips the body when the low two bits of flag are 2 and the composer is skipping.
        if ((flag and 3) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(1893419362)
        var dismiss = composerImpl.rememberedValue()
        // Only the noVpn field is captured, and as a val it never changes for this instance, so no
        // change check is made.
        if (dismiss === ComposerConstants.Empty) {
            dismiss = { `HomeModes$lambda$18`(noVpn, false) }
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
                `ComposableSingletons$HomeModesKt`.`getLambda_11$app_release`(),
                composerImpl,
                805306374,
                510
        )
    }
}
