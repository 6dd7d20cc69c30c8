// Minified kotlinx.coroutines.flow.StateFlowKt: e(v) = MutableStateFlow(v).
package unnamed;

public final class dx2 {
    private dx2() {
    }

    public static <T> gk2<T> e(T value) {
        return new gk2<>(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(value));
    }
}
