// Minified part of kotlin.collections.CollectionsKt: joinToString$default.
package unnamed;

public final class sv {
    private sv() {
    }

    public static String C0(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int defaults) {
        return Iterables.joinToString(items, separator, prefix, postfix, transform, defaults);
    }
}
