// Reader name of androidx.compose.runtime.CompositionLocal (see CompositionLocal).
package unnamed;

public abstract class LocalKey<T> extends StaticLocal<T> {
    public LocalKey(kotlin.jvm.functions.Function0<? extends T> defaultFactory) {
        super(defaultFactory);
    }
}
