package com.tallavik.app.usage

/** Bytes an app sent / received. */
data class Bytes(val up: Long = 0, val down: Long = 0) {
    val total: Long get() = up + down
    /**
     * Directions add separately; a sum's total equals the summed totals.
     */
    operator fun plus(o: Bytes) = Bytes(up + o.up, down + o.down)
}
