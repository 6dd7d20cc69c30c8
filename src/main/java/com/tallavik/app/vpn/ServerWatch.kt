package com.tallavik.app.vpn

/**
 * The decisions a server watcher makes, kept in one place: silence detection,
 * slow-run detection, and the pick after a probe sweep. It owns only the state
 * fed into it and has no clock of its own; the caller passes the time in.
 */
class ServerWatch(
    private val silentMillis: Long = 180_000,
    private val slowMillis: Int = 2500,
    private val slowChecks: Int = 3,
) {
    data class Probe(val ok: Boolean, val ms: Int, val busy: Int, val online: Int)

    private var lastSent = -1L
    private var lastReceived = -1L
    private var sendingUnansweredSince = 0L  // 0 = not unanswered
    private var slowRun = 0

    fun reset() {
        lastSent = -1; lastReceived = -1; sendingUnansweredSince = 0; slowRun = 0
    }

    /**
     * Feed this check's sent/received counters together with the current time;
     * returns true once sends have gone unanswered for at least [silentMillis].
     *
     * Any received progress clears the silence. The first check, and any check
     * while not connected, only re-baselines the counters and never reports
     * silence.
     */
    fun silent(now: Long, connected: Boolean, lastSent: Long, lastReceived: Long): Boolean {
        // A negative lastSent marks the first check since construction or reset.
        if (!connected || this.lastSent < 0) {
            this.lastSent = lastSent; this.lastReceived = lastReceived
            sendingUnansweredSince = 0L
            return false
        }
        val sentAdvanced = lastSent > this.lastSent
        val receivedAdvanced = lastReceived > this.lastReceived
        this.lastSent = lastSent; this.lastReceived = lastReceived
        if (receivedAdvanced) {
            sendingUnansweredSince = 0L
            return false
        }
        // The timer starts at the first unanswered send; later sends do not move it.
        if (sentAdvanced && sendingUnansweredSince == 0L) sendingUnansweredSince = now
        val since = sendingUnansweredSince
        return since != 0L && now - since >= silentMillis
    }

    /**
     * Feed one check's round trip; returns true once [slowChecks] checks in a
     * row were either unanswered or slower than [slowMillis]. Requiring a run
     * keeps single slow checks from triggering.
     */
    fun slow(responding: Boolean, ms: Int): Boolean {
        // Once the run reaches slowChecks, every further bad check keeps returning true until one
        // good check clears it.
        slowRun = if (responding && ms <= slowMillis) 0 else slowRun + 1
        return slowRun >= slowChecks
    }

    companion object {
        /**
         * Among the probes that succeeded, pick the lowest load (in steps of 25),
         * then the shortest round trip; null when none succeeded.
         */
        fun best(results: Map<String, Probe>): String? =
            results.filterValues { it.ok }.entries
                .minWithOrNull(compareBy({ it.value.busy / 25 }, { it.value.ms }))?.key

        /** Next endpoint in list order after [current]; null when there is nowhere else to go. */
        fun next(endpoints: List<String>, current: String): String? {
            if (endpoints.size < 2) return null
            // indexOf gives -1 when current is not listed, so the hop then starts at the first
            // endpoint. With [a, b, c], current c wraps to a.
            val hop = endpoints[(endpoints.indexOf(current) + 1) % endpoints.size]
            // A duplicate of current can land here, which also counts as nowhere else to go.
            return hop.takeIf { it != current }
        }
    }
}
