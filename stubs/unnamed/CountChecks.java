// kotlin.collections.CollectionsKt.throwCountOverflow.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CountChecks {
    private CountChecks() {
    }

    public static void overflow() {
        CollectionsKt.throwCountOverflow();
    }
}
