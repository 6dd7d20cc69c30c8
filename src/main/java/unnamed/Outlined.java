package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** R8 outlines of the app: a string concatenation and the key-hash tail of an inlined layout node. */
public final class Outlined {
    private Outlined() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Remembers the hash and applies it to the node (see NodeUpdater.updateKeyHash). */
    public static void updateKeyHash(int remembered, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(remembered));
        composer.apply(Integer.valueOf(value), setter);
    }
}
