// Minified part of kotlin.text.StringsKt (StringsJVM): replace(text, old, new, ignoreCase = false).
package unnamed;

public final class kl2 {
    private kl2() {
    }

    public static String J(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
