package com.tallavik.app.ui

import android.content.Context

import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan

import kotlinx.coroutines.CoroutineScope

/** Records a clean of the app's own temporary files that freed [freed] bytes. */
internal fun recordOwnCleanBlock(context: Context, freed: Long): suspend CoroutineScope.() -> Unit = {
    CleanScan.record(
        context,
        Clean.Entry(System.currentTimeMillis(), freed, 0L, 1, listOf(Clean.Kind.OWN_TEMP))
    )
}
