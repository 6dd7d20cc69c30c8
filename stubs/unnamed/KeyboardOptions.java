// Stands for androidx.compose.foundation.text.KeyboardOptions (a final class), built in R8's shape (keyboardType + $default mask).
package unnamed;

public final class KeyboardOptions {
    /** The real options. */
    public final androidx.compose.foundation.text.KeyboardOptions real;

    /** KeyboardOptions(keyboardType = KeyboardType(type)); the other parameters are defaulted (mask). */
    public KeyboardOptions(int keyboardType, int mask) {
        this.real = KeyboardOptionsK.ofType(keyboardType);
    }

    /** The real options behind a value (null gives the default options). */
    public static androidx.compose.foundation.text.KeyboardOptions unwrap(Object options) {
        if (options instanceof KeyboardOptions) {
            return ((KeyboardOptions) options).real;
        }
        return options == null ? androidx.compose.foundation.text.KeyboardOptions.Companion.getDefault()
                : (androidx.compose.foundation.text.KeyboardOptions) options;
    }
}
