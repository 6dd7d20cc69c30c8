// Stands for androidx.compose.ui.graphics.SolidColor under another name (a border's brush).
package unnamed

import kotlin.Unit

/** [color] is a packed Color. */
class ColorBrush(color: Long) : SolidBrush(color)
