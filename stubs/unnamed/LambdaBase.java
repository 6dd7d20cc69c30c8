// kotlin.jvm.internal.Lambda (base class of compiled Kotlin lambdas; adds the arity).
package unnamed;

public abstract class LambdaBase<R> extends kotlin.jvm.internal.Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
