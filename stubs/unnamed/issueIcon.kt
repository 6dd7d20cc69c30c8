// Stands for a reader-named top-level icon getter: the issue row icon, Icons.Filled.Warning.
package unnamed

import kotlin.Unit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

fun issueIcon(): ImageVector = Icons.Filled.Warning
