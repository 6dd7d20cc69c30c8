// Reader name of kotlin.Lazy.
package unnamed;

public interface Lazy<T> extends kotlin.Lazy<T> {
}
