// Stands for the composed factory of Modifier.indication for a legacy (non-node) Indication (minified lambda class).
package unnamed;

public final class r10 extends b31<Object> implements kq0<Object, Object, Object, Object> {
    private final zx0 indication;
    private final a01 interactionSource;

    public r10(zx0 indication, int arity, a01 interactionSource) {
        super(arity);
        this.indication = indication;
        this.interactionSource = interactionSource;
    }

    /** (modifier, composer, changed) -> Modifier.indication(interactionSource, indication). */
    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        return AnyModifier.of(androidx.compose.foundation.IndicationKt.indication(
                AnyModifier.unwrap((androidx.compose.ui.Modifier) modifier), interactionSource, indication));
    }
}
