/*
 * Runs the leak test on the IO dispatcher, stores its list in result and only then sets busy to
 * false, so Compose readers see the result before busy drops.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.Extras
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LeakSelfTestJob(private val context: android.content.Context, private val result: MutableState<List<Extras.LeakResult>?>, private val busy: MutableState<Boolean>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        result.value = withContext(Dispatchers.IO) { Extras.leakTest(context) }
        busy.value = false
    }
}
