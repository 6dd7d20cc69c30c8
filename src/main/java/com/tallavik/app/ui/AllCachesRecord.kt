package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.shield.Storage

/** Records the clean-all run, listing the apps whose caches were non-empty in the report taken before. */
internal fun allCachesRecord(context: Context, b: Storage.Report?, freed: Long) {
    // A null report or a zero-size cache leaves the app out, so the roster may be empty.
    val roster = b?.caches?.filterValues { it > 0 }?.keys.orEmpty()
    val apps = CleanScan.appIds(context, roster)
    // The app count is stored as at least 1, even when the roster is empty.
    CleanScan.record(
        context,
        Clean.Entry(
            System.currentTimeMillis(),
            freed,
            0L,
            apps.size.coerceAtLeast(1),
            listOf(Clean.Kind.ALL_CACHES),
            apps,
        ),
    )
}
