// Reader name of androidx.compose.runtime.ProvidedValue (a final class): holds the real one; LocalValue.provides makes it.
package unnamed;

public final class ProvidedValue {
    public final androidx.compose.runtime.ProvidedValue<?> real;

    public ProvidedValue(androidx.compose.runtime.ProvidedValue<?> real) {
        this.real = real;
    }

    static androidx.compose.runtime.ProvidedValue<?>[] unwrap(ProvidedValue[] values) {
        androidx.compose.runtime.ProvidedValue<?>[] out = new androidx.compose.runtime.ProvidedValue<?>[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = values[i].real;
        }
        return out;
    }
}
