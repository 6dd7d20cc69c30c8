/*
 * Adds one app-cache entry to the clean history through CleanScan.record, stamped with the current
 * time and the freed byte count.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan

// Log the freed app cache in the clean history.
suspend fun StorageRecordRunner(
    context: Context,
    freed: Long,
    was: Set<String>,
) {
    // The entry fixes binned at 0, count at 1 and kinds to APP_CACHE; apps is what
    // CleanScan.appIds returns for was.
    CleanScan.record(
        context,
        Clean.Entry(
            at = System.currentTimeMillis(),
            freed = freed,
            binned = 0L,
            count = 1,
            kinds = listOf(Clean.Kind.APP_CACHE),
            apps = CleanScan.appIds(
                context,
                was,
            ),
        ),
    )
}
