/*
 * Emits one text button whose tap calls `HomeModes$lambda$15` with needPremium and false.
 * HomeModes32 resets the same flag before opening the licence page, and HomeModes3 sets it when a
 * licence without premium asks for sea mode.
 */
package com.tallavik.app.ui

import unnamed.Buttons
import unnamed.Composer
import unnamed.ComposerConstants
import unnamed.ComposerImpl
import unnamed.MutableValue

// Closes the premium prompt.
internal class HomeModes33(private val needPremium: MutableValue<Boolean>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flag: Int) {
        if ((flag and 3) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(1893436360)
        var close = composerImpl.rememberedValue()
        // The lambda depends only on the needPremium field, so it is built once while the slot is
        // Empty and reused afterwards.
        if (close === ComposerConstants.Empty) {
            close = { `HomeModes$lambda$15`(needPremium, false) }
            composerImpl.updateRememberedValue(close)
        }
        @Suppress("UNCHECKED_CAST")
        val closeAction = close as () -> Unit
        composerImpl.end(false)
        Buttons.textButton(
                closeAction,
                null,
                false,
                null,
                null,
                null,
                `ComposableSingletons$HomeModesKt`.`getLambda_15$app_release`(),
                composerImpl,
                805306374,
                510
        )
    }
}
