// Reader name of androidx.compose.runtime.SnapshotStateKt: mutableStateOf(value) with the policy folded (create is the same call).
package unnamed;

public final class SnapshotStates {
    private SnapshotStates() {
    }

    public static StateHolderImpl mutableStateOf(Object value) {
        return StateCollector.mutableStateOf(value);
    }

    public static StateHolderImpl create(Object value) {
        return StateCollector.mutableStateOf(value);
    }
}
