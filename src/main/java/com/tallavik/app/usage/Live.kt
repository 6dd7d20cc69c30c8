package com.tallavik.app.usage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What apps are doing right now, as byte rates per app, plus a rolling
 * one-hour total per app used to raise threshold warnings.
 */
object Live {

    data class Now(
        val rates: List<Pair<String, Long>> = emptyList(),   // bytes per second
        val at: Long = 0L,
    )

    /**
     * Milliseconds, so at must be in milliseconds too.
     */
    const val HOUR = 3_600_000L

    private val current = MutableStateFlow(Now())
    val state: StateFlow<Now> = current

    /** (time, app, bytes) — enough to judge the last hour. */
    class Slice(val at: Long, val app: String, val bytes: Long)

    private var lastAt = 0L
    private val hour = ArrayDeque<Slice>()
    private val warnedAt = HashMap<String, Long>()

    /**
     * One sample of per-app byte deltas. Returns the apps that are newly past
     * the hourly threshold, worst first.
     */
    @Synchronized
    fun add(at: Long, deltas: Map<String, Bytes>, threshold: Long): List<Pair<String, Long>> {
        // First sample has no interval to divide by.
        val window = if (lastAt == 0L) 5.0 else ((at - lastAt) / 1000.0).coerceIn(1.0, 60.0)
        lastAt = at

        // Rate is bytes over window seconds: 12,000 bytes after 4 s gives 3,000 per second. Rates
        // that truncate to zero are dropped.
        current.value = Now(
            rates = deltas.filter { it.value.total > 0 && it.key.isNotBlank() }
                .map { (app, b) -> app to (b.total / window).toLong() }
                .filter { it.second > 0 }
                .sortedByDescending { it.second },
            at = at,
        )

        for ((app, b) in deltas) {
            if (b.total <= 0 || app.isBlank()) continue
            hour.addLast(Slice(at, app, b.total))
        }
        // Only the front is trimmed, so this assumes at never decreases; a slice exactly HOUR old
        // stays.
        while (hour.isNotEmpty() && at - hour.first().at > HOUR) hour.removeFirst()

        // Slices are kept even with warnings off, so a later threshold still sees the past hour.
        if (threshold <= 0) return emptyList()
        val perApp = HashMap<String, Long>()
        for (s in hour) perApp[s.app] = (perApp[s.app] ?: 0) + s.bytes

        val fired = mutableListOf<Pair<String, Long>>()
        for ((app, total) in perApp) {
            val last = warnedAt[app]
            // One alert per app per hour.
            if (total >= threshold && (last == null || at - last >= HOUR)) {
                warnedAt[app] = at
                fired += app to total
            }
        }
        return fired.sortedByDescending { it.second }
    }

    /**
     * Hosts an app has been talking to, most frequent first.
     */
    fun places(remotes: List<String>, limit: Int = 5): List<Pair<String, Int>> =
        remotes.map(::host)
            .filter { it.isNotEmpty() }
            .groupingBy { it }
            .eachCount()
            .entries
            .sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key })
            .take(limit)
            .map { it.key to it.value }

    fun host(remote: String): String {
        val r = remote.trim()
        if (r.startsWith("[")) return r.substringAfter('[', r).substringBefore(']') // bracketed IPv6 with port
        // One colon means host:port; bare IPv6 has several and is returned whole.
        return if (r.count { it == ':' } == 1) r.substringBefore(':') else r
    }

    @Synchronized
    fun reset() {
        hour.clear()
        warnedAt.clear()
        // Zero makes the next add use the 5-second first-sample window.
        lastAt = 0L
        current.value = Now()
    }
}
