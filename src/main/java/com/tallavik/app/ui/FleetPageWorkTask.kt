/*
 * Runs work first, then fetches a fresh overview only when reload is true, and returns both
 * results. For example, reload false gives Pair(text, null).
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Fleet
import org.json.JSONObject

suspend fun fleetPageWorkTask(work: () -> String, reload: Boolean, context: Context): Pair<String, JSONObject?> {
    val text = work()
    val overview = if (reload) Fleet.overview(context) else null
    return Pair(text, overview)
}
