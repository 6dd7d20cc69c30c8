// Minified androidx.compose.runtime.StaticProvidableCompositionLocal: staticCompositionLocalOf(defaultFactory).
package unnamed;

public final class qk2<T> extends CompositionLocal<T> {
    public qk2(kotlin.jvm.functions.Function0<? extends T> defaultFactory) {
        super(defaultFactory);
    }
}
