/*
 * Wraps Rules.load as a suspend call that HealthCheckRoutine runs on the IO dispatcher.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.Rules

internal class RulesLoadLambda(val context: Context) {
    suspend fun run() = Rules.load(context)
}
