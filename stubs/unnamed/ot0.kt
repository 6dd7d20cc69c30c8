// Stands for androidx.compose.ui.hapticfeedback.HapticFeedback under its R8 name (a: performHapticFeedback by type number).
package unnamed

import kotlin.Unit

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

interface ot0 {
    /** performHapticFeedback(HapticFeedbackType(type)). */
    fun a(type: Int)

    companion object {
        /** The real feedback under this name; an unknown type number plays LongPress. */
        @JvmStatic
        fun of(feedback: HapticFeedback): ot0 = object : ot0 {
            override fun a(type: Int) {
                feedback.performHapticFeedback(
                    HapticFeedbackType.values().firstOrNull { it.hashCode() == type } ?: HapticFeedbackType.LongPress,
                )
            }
        }
    }
}
