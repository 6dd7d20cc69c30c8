// Stands for material3 ChipKt.FilterChip lowered in R8's shape (9 of 12 parameters); Kotlin because Kotlin callers name it `switch`.
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer as RealComposer

object Tabs {
    /** FilterChip(selected, onClick, label, modifier, enabled, ...): kept nulls and the dropped three are defaulted. */
    @JvmStatic
    fun filterChip(
        selected: Boolean, onClick: () -> Any?, label: Any, modifier: Modifier?, enabled: Boolean,
        p5: Any?, p6: Any?, p7: Any?, p8: Any?, composer: RealComposer, changed: Int, defaults: Int,
    ) {
        MaterialWidgets.filterChip(selected, onClick, label, modifier, enabled, p5, p6, p7, p8, composer, changed, defaults)
    }

    /** The same FilterChip under the name HomeModes3.kt gives it. */
    @JvmStatic
    fun switch(
        selected: Boolean, onClick: () -> Any?, label: Any, modifier: Modifier?, enabled: Boolean,
        p5: Any?, p6: Any?, p7: Any?, p8: Any?, composer: RealComposer, changed: Int, defaults: Int,
    ) {
        MaterialWidgets.filterChip(selected, onClick, label, modifier, enabled, p5, p6, p7, p8, composer, changed, defaults)
    }
}
