// kotlin.jvm.internal.Lambda (base class of compiled Kotlin lambdas; adds the arity).
package unnamed;

public abstract class b31<R> extends kotlin.jvm.internal.Lambda<R> {
    public b31(int arity) {
        super(arity);
    }
}
