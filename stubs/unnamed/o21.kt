// Stands for an R8-merged holder: KeyEvent.key (H) and material3 TextButton (h) as the code calls them.
package unnamed

import kotlin.Unit

import android.view.KeyEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object o21 {
    /** KeyEvent.key: the Android key code packed as Compose's Key (code in the high word). */
    @JvmStatic
    fun H(event: KeyEvent): Long = event.keyCode.toLong() shl 32

    /** TextButton(onClick) { content }. */
    @Composable
    fun h(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
        TextButton(onClick = onClick, content = content)
    }

    /**
     * TextButton in R8's lowered argument list (onClick, modifier, enabled, shape, colors, border, content) with its
     * $default mask dropped: the nulls and the `false` stand where the library's defaults went, so they take those
     * defaults (the button is enabled).
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun h(
        onClick: () -> Unit, modifier: Modifier?, enabledSlot: Boolean, shape: Shape?, colors: ButtonColors?,
        border: BorderStroke?, content: @Composable RowScope.() -> Unit,
    ) {
        TextButton(
            onClick = onClick,
            modifier = AnyModifier.unwrap(modifier) ?: Modifier,
            shape = shape ?: ButtonDefaults.textShape,
            colors = colors ?: ButtonDefaults.textButtonColors(),
            border = border,
            content = content,
        )
    }
}
