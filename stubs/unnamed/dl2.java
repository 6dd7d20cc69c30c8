// Minified part of kotlin.text.StringsKt (R8 merged file facades); parameters in the order R8 left them.
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class dl2 {
    private dl2() {
    }

    /** take(text, n), the count first. */
    public static String q0(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** isBlank. */
    public static boolean X(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** indexOf$default(text, c, startIndex, ignoreCase = false, mask): bit 1 of mask defaults startIndex. */
    public static int U(CharSequence text, char c, int startIndex, int defaults) {
        return StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : startIndex, false);
    }

    /** chunked(text, 4): the key in groups of four. */
    public static List<String> N(CharSequence text) {
        return StringsKt.chunked(text, 4);
    }
}
