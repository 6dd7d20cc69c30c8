package com.tallavik.app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.tallavik.app.R
import com.tallavik.app.shield.Extras
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Off the main thread, build and save the report, then store the outcome message. */
internal suspend fun exportChecks(context: Context, lines: List<Extras.Check>?, uri: Uri, exported: MutableState<String?>) {
    // The file is written on the IO dispatcher. The message is set only after the write finishes,
    // back on the caller's context.
    exported.value = context.getString(if (withContext(Dispatchers.IO) { writeChecks(lines, context, uri) }) R.string.export_done else R.string.export_failed)
}
