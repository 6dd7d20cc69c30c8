/*
 * Wraps onLog and one app as a no-argument action that passes that app.
 */
package com.tallavik.app.ui

import com.tallavik.app.rules.AppEntry

internal class LogAppAction(
    private val onLog: (AppEntry) -> Unit,
    private val app: AppEntry,
) : () -> Unit {
    override fun invoke() {
        onLog(app)
    }
}
