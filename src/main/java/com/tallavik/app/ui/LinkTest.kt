package com.tallavik.app.ui

import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.ShieldService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a single link delay test for the link-test button.
 */
suspend fun runLinkTest(
    linkTesting: MutableState<Boolean>,
    linkMs: MutableState<Int?>,
) {
    linkTesting.value = true
    // The call runs on the IO dispatcher; the result may be null.
    linkMs.value = withContext(Dispatchers.IO) { ShieldService.linkDelay() }
    linkTesting.value = false
}
