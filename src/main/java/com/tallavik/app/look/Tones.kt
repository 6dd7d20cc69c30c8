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
)
