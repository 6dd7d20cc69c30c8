// Reader name of androidx.compose.runtime.StaticProvidableCompositionLocal (see CompositionLocal).
package unnamed;

public abstract class StaticLocal<T> extends CompositionLocal<T> {
    public StaticLocal(kotlin.jvm.functions.Function0<? extends T> defaultFactory) {
        super(defaultFactory);
    }
}
