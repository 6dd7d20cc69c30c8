// Alias of kotlin.jvm.functions.Function4 (item content lambdas: scope, index, composer, changed).
package unnamed;

public interface Callback4<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
}
