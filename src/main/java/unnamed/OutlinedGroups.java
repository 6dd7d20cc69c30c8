package unnamed;

import androidx.compose.runtime.Composer;

/**
 * R8 outline of the app: closes the current replace group, opens the next one under key and returns
 * its remembered value (the start of the next remember { }).
 */
public final class OutlinedGroups {
    private OutlinedGroups() {
    }

    public static Object endAndRemember(Composer composer, boolean isNode, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
}
