/*
 * A suspending block for a coroutine launch that records every id in moved as reviewed through
 * Rules.reviewed, one after another in list order.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.Rules
import kotlinx.coroutines.CoroutineScope

internal class MarkReviewedJob(private val moved: List<String>, private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // บันทึกว่าแอปที่ย้ายแล้วผ่านการตรวจ
            moved.forEach {
                Rules.reviewed(context, it)
            }
        }
}
