// Reader name of androidx.compose.runtime.DynamicProvidableCompositionLocal: compositionLocalOf(defaultFactory).
package unnamed;

import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;

public final class DynamicLocal<T> extends ProvidableLocal<T> {
    public DynamicLocal(kotlin.jvm.functions.Function0<? extends T> defaultFactory) {
        super(defaultFactory);
    }

    /** As DynamicProvidableCompositionLocal: the value lives in snapshot state, readers recompose on change. */
    @Override
    public ProvidedValue<T> defaultProvidedValue$runtime(T value) {
        return new ProvidedValue<>(this, value, value == null, SnapshotStateKt.structuralEqualityPolicy(), null, null, true);
    }
}
