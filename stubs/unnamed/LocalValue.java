// Reader name of androidx.compose.runtime.ProvidableCompositionLocal whose provides() the code puts into an unnamed.ProvidedValue[].
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * A real ProvidableCompositionLocal ({@link #real}) whose provides() answers an unnamed.ProvidedValue:
 * the real provides() is final and answers the final class ProvidedValue, which the code's
 * {@code new ProvidedValue[]{...}} cannot hold. ComposerImpl.consume(LocalValue) reads it; Kotlin
 * code uses {@link #getReal()}.
 */
public class LocalValue<T> {
    public final ProvidableCompositionLocal<T> real;

    public LocalValue(ProvidableCompositionLocal<T> real) {
        this.real = real;
    }

    public final ProvidableCompositionLocal<T> getReal() {
        return real;
    }

    public final ProvidedValue provides(T value) {
        return new ProvidedValue(real.provides(value));
    }
}
