package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.shield.Fleet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ef2

/** Asks the fleet to unblock the app off the main thread, then hands the
 *  reply to [lines]. */
internal suspend fun updateLineWords(
    lines: ef2,
    context: Context,
    app: AppEntry,
) {
    // The fleet request runs on the IO pool, and the reply reaches lines.b on the caller's
    // dispatcher.
    val reply = withContext(Dispatchers.IO) {
        Fleet.requestUnblock(context, app.id, app.label)
    }
    lines.b(reply)
}
