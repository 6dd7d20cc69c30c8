// Reader name of androidx.compose.runtime.SnapshotStateKt: mutableStateOf(value) with the policy folded.
package unnamed;

public final class States {
    private States() {
    }

    public static StateHolderImpl mutableState(Object value) {
        return StateCollector.mutableStateOf(value);
    }
}
