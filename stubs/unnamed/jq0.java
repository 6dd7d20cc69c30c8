// Minified kotlin.Function, the common supertype of the function types.
package unnamed;

public interface jq0<R> extends kotlin.Function<R> {
}
