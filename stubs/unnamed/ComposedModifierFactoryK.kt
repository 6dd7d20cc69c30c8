// The @Composable implementations behind ComposedModifierFactory: material3 Card and AlertDialog.
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import kotlin.Unit

object ComposedModifierFactoryK {
    /** Card with its content (a Java Function3 or iy) run on the wrapped ColumnScope. */
    @JvmStatic
    @JvmName("card")
    @Composable
    fun card(modifier: Modifier, shape: Shape?, colors: CardColors?, elevation: CardElevation?, content: Any) {
        @Suppress("UNCHECKED_CAST")
        val block = Lambdas.content3(content) as @Composable ColumnScope.() -> Unit
        Card(
            modifier = AnyModifier.unwrap(modifier),
            shape = shape ?: CardDefaults.shape,
            colors = colors ?: CardDefaults.cardColors(),
            elevation = elevation ?: CardDefaults.cardElevation(),
        ) {
            block(RowScopeK.wrap(this) as ColumnScope)
        }
    }

    /** AlertDialog with the material3 defaults for shape, colours, elevation and properties. */
    @JvmStatic
    @JvmName("alertDialog")
    @Composable
    fun alertDialog(onDismissRequest: () -> Any?, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, title: Any?, text: Any?) {
        // There is no icon parameter, so the dialog never shows an icon, whereas material3's
        // AlertDialog accepts one.
        AlertDialog(
            onDismissRequest = { onDismissRequest() },
            confirmButton = composable(confirmButton)!!,
            modifier = AnyModifier.unwrap(modifier) ?: Modifier,
            dismissButton = composable(dismissButton),
            title = composable(title),
            text = composable(text),
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun composable(content: Any?): (@Composable () -> Unit)? =
        if (content == null) null else Lambdas.content2(content) as @Composable () -> Unit
}
