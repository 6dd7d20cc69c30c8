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
)
