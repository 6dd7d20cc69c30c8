// KeyboardType values by their Int (the lowered code passes KeyboardType's raw value).
package unnamed

import androidx.compose.foundation.text.KeyboardOptions as RealKeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

object KeyboardOptionsK {
    private val types = listOf(
        KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
        KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal,
    )

    /**
     * An Int matching none of these gives Text here, whereas the real lowered code keeps whatever
     * raw value it is given.
     */
    @JvmStatic
    fun ofType(type: Int): RealKeyboardOptions =
        RealKeyboardOptions(keyboardType = types.firstOrNull { it.hashCode() == type } ?: KeyboardType.Text)
}
