// Reader name of androidx.compose.runtime.StaticProvidableCompositionLocal: staticCompositionLocalOf(defaultFactory) as a LocalValue.
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

public class StaticLocalValue<T> extends LocalValue<T> {
    public StaticLocalValue(kotlin.jvm.functions.Function0<? extends T> defaultFactory) {
        super(CompositionLocalKt.staticCompositionLocalOf(defaultFactory));
    }
}
