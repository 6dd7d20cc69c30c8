// kotlin.LazyKt.lazy(initializer) (synchronized), returned as the reader's Lazy.
package unnamed;

public final class LazyUtils {
    private LazyUtils() {
    }

    public static <T> Lazy<T> lazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
        kotlin.Lazy<T> real = kotlin.LazyKt.lazy(initializer);
        // Unlike the kotlin Lazy it wraps, this wrapper keeps Object's toString.
        return new Lazy<T>() {
            @Override
            public T getValue() {
                return real.getValue();
            }

            @Override
            public boolean isInitialized() {
                return real.isInitialized();
            }
        };
    }
}
