package com.tallavik.app.look

import androidx.compose.ui.graphics.Color

/** Colours for the good, warning and bad states, and for content drawn on them. */
data class StatusColours(val good: Color, val warn: Color, val bad: Color, val onStatus: Color)
