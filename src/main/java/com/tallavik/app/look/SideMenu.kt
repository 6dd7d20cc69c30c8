/*
 * Bundles the side menu's brush and six colours for callers that carry colours as raw 64-bit
 * longs: of wraps each long as a colour's packed bits, and each getter returns those bits, so a
 * colour comes back unchanged.
 */
package com.tallavik.app.look

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The side menu's own look. */
data class SideMenu(
    val brush: Brush,
    val text: Color,
    val quiet: Color,
    val chosen: Color,
    val mark: Color,
    val badge: Color,
    val onBadge: Color,
) {
    // ThemeKt.java hands the colours over as packed longs; SectionsKt.java reads them back so.
    companion object {
        /**
         * Every colour parameter is a Long, so swapped arguments still compile but paint the wrong
         * part.
         */
        @JvmStatic
        fun of(brush: Brush, text: Long, quiet: Long, chosen: Long, mark: Long, badge: Long, onBadge: Long) =
            SideMenu(brush, Color(text.toULong()), Color(quiet.toULong()), Color(chosen.toULong()), Color(mark.toULong()),
                Color(badge.toULong()), Color(onBadge.toULong()))
    }

    fun getText_0d7_KjU(): Long = text.value.toLong()
    fun getQuiet_0d7_KjU(): Long = quiet.value.toLong()
    fun getChosen_0d7_KjU(): Long = chosen.value.toLong()
    fun getMark_0d7_KjU(): Long = mark.value.toLong()
    fun getBadge_0d7_KjU(): Long = badge.value.toLong()
    fun getOnBadge_0d7_KjU(): Long = onBadge.value.toLong()
}
