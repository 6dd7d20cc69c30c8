/*
 * Runs Vpn.probeAll on the background dispatcher and stores the map in probes. It clears busy only
 * after that.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.vpn.Vpn
import unnamed.Coroutines
import unnamed.WorkDispatchers

internal suspend fun probeServers(
    context: Context,
    probes: StateHolder,
    busy: StateHolder,
) {
    setProbes(probes, Coroutines.withContext(WorkDispatchers.background) { Vpn.probeAll(context) } as Map<*, *>)
    setBusy(busy, false)
}
