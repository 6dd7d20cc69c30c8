/*
 * Wraps Extras.safetyCheck as a suspend function of a CoroutineScope, so callers can run it as a
 * coroutine block yielding a nullable DeviceCheck.
 */
package com.tallavik.app.ui

import com.tallavik.app.shield.Extras

private class DeviceCheckSafetyCheck(private val context: android.content.Context) : suspend (kotlinx.coroutines.CoroutineScope) -> Extras.DeviceCheck? {
    override suspend operator fun invoke(p1: kotlinx.coroutines.CoroutineScope): Extras.DeviceCheck? {
        return Extras.safetyCheck(context)
    }
}
