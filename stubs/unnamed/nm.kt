// Stands for androidx.compose.ui.graphics.Brush under its R8 name (the real Brush is sealed): the app's brushes are shader brushes.
package unnamed

import kotlin.Unit

import androidx.compose.ui.graphics.ShaderBrush

abstract class nm : ShaderBrush()
