package com.tallavik.app.shield

import com.tallavik.app.vpn.LinkWait
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The one place the Shield's modes & meters live. One holder means there is a
 * single fact for each thing worth knowing.
 */
object Modes {

    // Holds the current record; written only through [reset] and [update].
    private val current = MutableStateFlow(Snapshot())

    /** The current record, observable by readers. */
    val state: StateFlow<Snapshot> = current

    /** The tunnel's life as the Shield knows it. */
    enum class Tunnel { Off, NotEnrolled, Connecting, Connected }

    /**
     * Everything the Shield knows about the modes & meters, as one immutable
     * fact. A fresh one is assigned whole through [update], so a writer can
     * never leave the fields halfway.
     */
    data class Snapshot(
        val tunnel: Tunnel = Tunnel.Off,
        val tunnelWeb: Boolean = false,
        val tunnelWait: LinkWait.Words = LinkWait.Words.None,
        val boost: Int = 0,
        val boostCarried: Long = 0L,
        /** The Secure App; null when off. */
        val secureApp: String? = null,
        val priorityOpen: Boolean = false,
        val cappedApps: Set<String> = emptySet(),
        val cappedGroups: Set<String> = emptySet(),
        val burstUntil: Long = 0L,
        val burstBytesLeft: Long = 0L,
        val catchUpUntil: Long = 0L,
        val metered: Boolean = false,
        val wifi: Boolean = false,
        val signInNeeded: Boolean = false,
        val isolating: Boolean = false,
        val networkTrusted: Boolean = false,
        val usageAccessMissing: Boolean = false,
        val autoSea: Boolean = false,
        /** The Quiet Hour's live state. */
        val quietUntil: Long = 0L,
        val pausedUntil: Long = 0L,
        val quietSpent: Boolean = false,
        val quietUsedMin: Int = 0,
        val quietExtraUntil: Long = 0L,
        /** Study Hour: [studyUntil] its end instant, [studyBreakUntil] the end
         *  of its break; 0 = none. */
        val studyUntil: Long = 0L,
        val studyBreakUntil: Long = 0L,
        /** Private (encrypted) DNS is live on the network right now. */
        val privateDns: Boolean = false,
        /** The foreground app is watched but the watcher can't see it (no usage access). */
        val frontAppBlind: Boolean = false,
    )

    /**
     * Puts every field back to its default in one assignment: tunnel Off, no Secure App, empty
     * sets, and 0 for every instant and counter. Readers never see a half-cleared record. If the
     * record already equals the default, StateFlow emits nothing. An [update] running at the same
     * time sees its compare-and-set fail and reruns its change against the fresh default, so its
     * result is not lost.
     */
    fun reset() { current.value = Snapshot() }

    /** Atomically replace the record with the one [change] derives from it. */
    fun update(change: (Snapshot) -> Snapshot) { current.update(change) }
}
