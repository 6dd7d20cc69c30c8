// The @Composable behind MaterialThemeKt.MaterialTheme (top-level: its $changed addresses the real four parameters).
@file:JvmName("MaterialThemeKtK")

package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import kotlin.Unit

@JvmName("materialTheme")
@Composable
fun materialThemeOf(colorScheme: ColorScheme, shapes: Shapes, typography: Typography, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colorScheme, shapes = shapes, typography = typography, content = content)
}
