// Reader name of androidx.compose.runtime.CompositionLocal: a real ProvidableCompositionLocal the Java code can subclass.
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

/**
 * A real composition local (composer.consume and CompositionLocalProvider take it) with the static
 * semantics of staticCompositionLocalOf; StaticLocal, LocalKey, ProvidableLocal, DynamicLocal and qk2
 * are reader names below it.
 */
public abstract class CompositionLocal<T> extends ProvidableCompositionLocal<T> {
    public CompositionLocal(kotlin.jvm.functions.Function0<? extends T> defaultFactory) {
        super(defaultFactory);
    }

    /** As StaticProvidableCompositionLocal: a provided value is held as is. */
    @Override
    public ProvidedValue<T> defaultProvidedValue$runtime(T value) {
        return new ProvidedValue<>(this, value, value == null, null, null, null, false);
    }
}
