/*
 * Groups the back and text colours for the good, warning and resting tones with the status ring
 * and its track, built from and read back as raw 64-bit longs with the bits unchanged both ways.
 */
package com.tallavik.app.look

import androidx.compose.ui.graphics.Color

/** Soft tone colours and the status ring's colours. */
data class Tones(
    val goodBack: Color,
    val goodText: Color,
    val warnBack: Color,
    val warnText: Color,
    val restBack: Color,
    val restText: Color,
    val ring: Color,
    val ringTrack: Color,
) {
    // ThemeKt.java hands the colours over as packed longs and reads them back the same way.
    companion object {
        /**
         * Arguments are matched by position: back then text for each tone, then ring and track.
         */
        @JvmStatic
        fun of(goodBack: Long, goodText: Long, warnBack: Long, warnText: Long, restBack: Long, restText: Long, ring: Long, ringTrack: Long) =
            Tones(Color(goodBack.toULong()), Color(goodText.toULong()), Color(warnBack.toULong()), Color(warnText.toULong()),
                Color(restBack.toULong()), Color(restText.toULong()), Color(ring.toULong()), Color(ringTrack.toULong()))
    }

    /**
     * toLong only reinterprets the bits: a colour made from -1L holds 18446744073709551615uL and
     * returns -1L here.
     */
    fun getGoodBack_0d7_KjU(): Long = goodBack.value.toLong()
    fun getGoodText_0d7_KjU(): Long = goodText.value.toLong()
    fun getWarnBack_0d7_KjU(): Long = warnBack.value.toLong()
    fun getWarnText_0d7_KjU(): Long = warnText.value.toLong()
    fun getRestBack_0d7_KjU(): Long = restBack.value.toLong()
    fun getRestText_0d7_KjU(): Long = restText.value.toLong()
    fun getRing_0d7_KjU(): Long = ring.value.toLong()
    fun getRingTrack_0d7_KjU(): Long = ringTrack.value.toLong()
}
