package com.tallavik.app.shield

/**
 * Why apps were stopped lately, read from recent flows: one line per app, newest first, with the
 * reason the engine gave.
 */
object Stopped {

    /** Flows older than this are not news any more. */
    const val WINDOW_MS = 60_000L

    /** At most this many apps are named. */
    const val LINES = 3

    /** Null when nothing was stopped within [WINDOW_MS] before [now]. */
    fun <T> why(
        records: List<T>,
        now: Long,
        app: (T) -> String,
        blocked: (T) -> Boolean,
        reason: (T) -> String,
        at: (T) -> Long,
    ): String? {
        val lines = records
            .filter { blocked(it) && now - at(it) in 0..WINDOW_MS }
            .sortedByDescending { at(it) }
            .distinctBy { app(it) }
            .take(LINES)
            .map { r -> reason(r).let { if (it.isEmpty()) app(r) else app(r) + ": " + it } }
        return if (lines.isEmpty()) null else lines.joinToString("\n")
    }
}
