// Stands for material3 ButtonDefaults.buttonColors(containerColor, contentColor) (minified holder), called from Kotlin.
package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("ClassName")
object zm {
    /** buttonColors(containerColor, contentColor); contentColor arrives as a holder field (packed Color). */
    @JvmStatic
    @Composable
    fun a(containerColor: Color, contentColor: Long): ButtonColors =
        ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = Color(contentColor.toULong()))
}
