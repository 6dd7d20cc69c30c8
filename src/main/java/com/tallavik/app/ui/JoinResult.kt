/*
 * Joins the server under the current name. Only when the returned text is empty does it turn the
 * personal setting on.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Servers
import com.tallavik.app.shield.Settings

internal suspend fun joinServer(
    context: Context,
    server: Servers.Server,
    name: StateHolder,
): CharSequence {
    val result = Servers.join(context, server, currentName(name))
    if (result.length == 0) Settings.setPersonal(context, true)
    return result
}
