/*
 * Starts a server join and reports its outcome. startJoin marks busy and shows the working line,
 * then launches joinAndReport. joinAndReport runs joinServer on the background dispatcher and
 * clears busy when it returns.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.shield.Servers
import unnamed.Coroutines
import unnamed.WorkDispatchers

internal suspend fun joinAndReport(
    context: Context,
    server: Servers.Server,
    name: StateHolder,
    busy: StateHolder,
    message: StateHolder,
) {
    val res = Coroutines.withContext(WorkDispatchers.background) {
        joinServer(context, server, name)
    } as String
    setBusy(busy, false)
    // An empty result shows the done string in its place. Any other text is shown to the user
    // unchanged.
    setMessage(message, res.ifEmpty { context.getString(R.string.enrol_done) })
}

/** A server card's join, as its button runs it: busy, the working line, then the join in [scope]. */
internal fun startJoin(
    context: Context,
    server: Servers.Server,
    scope: kotlinx.coroutines.CoroutineScope,
    name: StateHolder,
    busy: StateHolder,
    message: StateHolder,
) {
    setBusy(busy, true)
    setMessage(message, context.getString(R.string.join_working, server.name))
    Coroutines.launch(scope) { joinAndReport(context, server, name, busy, message) }
}
