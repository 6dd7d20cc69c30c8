/*
 * Wraps CleanScan.scanExtra as a suspending call bound to one stored Context.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.CleanScan

class ExtraCleaningScan(
    private val context: Context,
    ) {
    suspend operator fun invoke() = CleanScan.scanExtra(context)
}
