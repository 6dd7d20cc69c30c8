// Reader name of androidx.compose.runtime.ProvidableCompositionLocal (see CompositionLocal; DynamicLocal is the one made).
package unnamed;

public abstract class ProvidableLocal<T> extends CompositionLocal<T> {
    public ProvidableLocal(kotlin.jvm.functions.Function0<? extends T> defaultFactory) {
        super(defaultFactory);
    }
}
