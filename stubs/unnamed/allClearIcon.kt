// Stands for a reader-named top-level icon getter: the all-clear row icon, Icons.Filled.CheckCircle.
package unnamed

import kotlin.Unit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

fun allClearIcon(): ImageVector = Icons.Filled.CheckCircle
