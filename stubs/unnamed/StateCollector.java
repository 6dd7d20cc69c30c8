// Reader name of androidx.compose.runtime.SnapshotStateKt: mutableStateOf (policy folded) and collectAsState (context folded).
package unnamed;

public final class StateCollector {
    private StateCollector() {
    }

    public static StateHolderImpl mutableStateOf(Object value) {
        return StateHolderImpl.of(androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value,
                androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy()));
    }

    public static StateHolderImpl collectAsState(kotlinx.coroutines.flow.StateFlow<?> flow, androidx.compose.runtime.Composer composer) {
        return StateCollectorK.collectAsState(flow, composer, 0);
    }
}
