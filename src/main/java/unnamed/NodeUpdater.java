package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * R8 outlines of the app: the tail of Updater.set(compositeKeyHash, setCompositeKeyHash) in an
 * inlined layout node (remember the hash, apply it to the node; the caller has checked that the node
 * is new or the remembered hash differs), and string concatenations.
 */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static void updateKeyHash(int remembered, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(remembered));
        composer.apply(Integer.valueOf(value), setter);
    }

    public static void applyKeyHash(int remembered, Composer composer, int value, Function2 setter) {
        updateKeyHash(remembered, composer, value, setter);
    }

    public static void updateNode(int remembered, Composer composer, int value, Function2 setter) {
        updateKeyHash(remembered, composer, value, setter);
    }

    public static void p(int remembered, Composer composer, int value, Function2 setter) {
        updateKeyHash(remembered, composer, value, setter);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }
}
