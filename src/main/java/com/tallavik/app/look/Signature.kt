package com.tallavik.app.look

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The brand signature brush and the colour drawn on top of it. */
data class Signature(val brush: Brush, val onBrush: Color) {
    // ThemeKt.java hands the colour over as a packed long.
    companion object {
        @JvmStatic
        fun of(brush: Brush, onBrush: Long) = Signature(brush, Color(onBrush.toULong()))
    }
}
