// kotlin.collections.EmptyMap (emptyMap()).
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMaps {
    public static final Map NONE = MapsKt.emptyMap();

    private EmptyMaps() {
    }
}
