/*
 * Retries an update download with exactly the same Updates.download call as downloadUpdateWork.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Updates

internal suspend fun retryDownloadWork(context: Context) {
    Updates.download(context, true)
}
