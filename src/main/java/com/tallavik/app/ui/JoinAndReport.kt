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
    // Empty text from joinServer means success and shows enrol_done. Non-empty text is shown as
    // the message.
    setMessage(message, res.ifEmpty { context.getString(R.string.enrol_done) })
}
