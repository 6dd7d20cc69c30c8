// Stands for androidx.compose.foundation.interaction.MutableInteractionSource (minified; `new si1()` is MutableInteractionSource()).
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource

@Suppress("ClassName")
class si1 : a01, MutableInteractionSource by MutableInteractionSource()
