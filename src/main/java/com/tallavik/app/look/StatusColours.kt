package com.tallavik.app.look

import androidx.compose.ui.graphics.Color

/** Colours for the good, warning and bad states, and for content drawn on them. */
data class StatusColours(val good: Color, val warn: Color, val bad: Color, val onStatus: Color) {
    // ThemeKt.java hands the colours over as packed longs.
    companion object {
        @JvmStatic
        fun of(good: Long, warn: Long, bad: Long, onStatus: Long) =
            StatusColours(Color(good.toULong()), Color(warn.toULong()), Color(bad.toULong()), Color(onStatus.toULong()))
    }
}
