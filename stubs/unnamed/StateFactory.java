// Reader name of the factory of shield/Updates' state holder: MutableStateFlow(value) as an unnamed.MutableState.
package unnamed;

public final class StateFactory {
    private StateFactory() {
    }

    public static <T> MutableState<T> create(T value) {
        return new FlowStateImpl<>(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(value));
    }
}
