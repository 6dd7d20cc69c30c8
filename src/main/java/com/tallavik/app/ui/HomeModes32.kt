/*
 * Emits one text button whose tap first calls `HomeModes$lambda$15` with needPremium and false,
 * and then calls onOpen with MoreTarget.Licence. The callback sits in a replace group and is kept
 * in the composer's remembered slot. HomeModes33 resets the same flag without opening any page.
 */
package com.tallavik.app.ui

import unnamed.Buttons
import unnamed.Composer
import unnamed.ComposerConstants
import unnamed.ComposerImpl
import unnamed.MutableValue

// Closes the premium prompt and opens the licence page.
internal class HomeModes32(
    private val onOpen: (MoreTarget) -> Unit,
    private val needPremium: MutableValue<Boolean>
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
        composerImpl.startReplaceGroup(1893431396)
        // onOpen is compared by instance, so a new callback object replaces the remembered lambda
        // and the tap never reaches an older onOpen.
        val onOpenChanged = composerImpl.changedInstance(onOpen)
        var openLicence = composerImpl.rememberedValue()
        if (onOpenChanged || openLicence === ComposerConstants.Empty) {
            openLicence = {
                `HomeModes$lambda$15`(needPremium, false)
                onOpen(MoreTarget.Licence)
            }
            composerImpl.updateRememberedValue(openLicence)
        }
        @Suppress("UNCHECKED_CAST")
        val openLicenceAction = openLicence as () -> Unit
        composerImpl.end(false)
        Buttons.textButton(
                openLicenceAction,
                null,
                false,
                null,
                null,
                null,
                `ComposableSingletons$HomeModesKt`.`getLambda_14$app_release`(),
                composerImpl,
                805306368,
                510
        )
    }
}
