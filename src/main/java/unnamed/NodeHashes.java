package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * R8 outline of the app: the tail of Updater.set(compositeKeyHash, setCompositeKeyHash) in an inlined
 * layout node. The caller has checked that the node is new or the remembered hash differs; this
 * remembers the hash and applies it to the node.
 */
public final class NodeHashes {
    private NodeHashes() {
    }

    public static void apply(int remembered, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(remembered));
        composer.apply(Integer.valueOf(value), setter);
    }
}
