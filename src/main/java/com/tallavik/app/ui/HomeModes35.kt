/*
 * Emits one text button whose tap calls `HomeModes$lambda$11` with addFirst and false, and then
 * calls onOpen with MoreTarget.Vpn. It follows the same pattern as HomeModes32: a replace group
 * holding a remembered callback, then the button, with no layout node of its own.
 */
package com.tallavik.app.ui

import unnamed.Buttons
import unnamed.Composer
import unnamed.ComposerConstants
import unnamed.ComposerImpl
import unnamed.MutableValue

// Closes the add-first prompt and opens the VPN page.
internal class HomeModes35(
    private val onOpen: (MoreTarget) -> Unit,
    private val addFirst: MutableValue<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flag: Int) {
        if ((flag and 3) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(1893447869)
        // A different onOpen instance, or an Empty slot, rebuilds the callback, so it calls the
        // onOpen passed to this instance.
        val onOpenChanged = composerImpl.changedInstance(onOpen)
        var openVpn = composerImpl.rememberedValue()
        if (onOpenChanged || openVpn === ComposerConstants.Empty) {
            openVpn = {
                `HomeModes$lambda$11`(addFirst, false)
                onOpen(MoreTarget.Vpn)
            }
            composerImpl.updateRememberedValue(openVpn)
        }
        @Suppress("UNCHECKED_CAST")
        val openVpnAction = openVpn as () -> Unit
        composerImpl.end(false)
        Buttons.textButton(
                openVpnAction,
                null,
                false,
                null,
                null,
                null,
                `ComposableSingletons$HomeModesKt`.`getLambda_18$app_release`(),
                composerImpl,
                805306368,
                510
        )
    }
}
