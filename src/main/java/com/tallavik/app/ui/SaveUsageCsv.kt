package com.tallavik.app.ui

import android.content.Context
import android.net.Uri
import com.tallavik.app.R
import unnamed.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Writes the CSV off the main thread, then reports the outcome.
internal suspend fun saveUsageCsv(context: Context, uri: Uri, exported: StateHolder<String>) {
    // The write runs on the IO dispatcher; the message is set after it returns.
    val ok = withContext(Dispatchers.IO) { exportUsageCsv(context, uri) }
    exported.value = context.getString(
        if (ok) R.string.export_done else R.string.export_failed)
}
