// Stands for androidx.compose.ui.input.key.Key (value class over a packed long; Android key code in the high word) and Key.equals.
package unnamed;

public final class k21 {
    /** Key.DirectionCenter (KEYCODE_DPAD_CENTER). */
    public static final long f = 23L << 32;
    /** Key.Spacebar (KEYCODE_SPACE). */
    public static final long h = 62L << 32;
    /** Key.Enter (KEYCODE_ENTER). */
    public static final long i = 66L << 32;
    /** Key.NumPadEnter (KEYCODE_NUMPAD_ENTER). */
    public static final long m = 160L << 32;

    private k21() {
    }

    /** Key.equals-impl0. */
    public static boolean a(long key, long other) {
        return key == other;
    }
}
