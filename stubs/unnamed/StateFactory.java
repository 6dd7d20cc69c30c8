// Reader name of androidx.compose.runtime.SnapshotStateKt: mutableStateOf(value) with the policy folded.
package unnamed;

public final class StateFactory {
    private StateFactory() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> MutableState<T> create(T value) {
        return (MutableState) StateCollector.mutableStateOf(value);
    }
}
