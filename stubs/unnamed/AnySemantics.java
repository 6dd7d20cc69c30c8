// A real androidx.compose.ui.semantics.SemanticsPropertyReceiver seen under the names the lowered code casts it to.
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class AnySemantics implements SemanticsPropertyReceiver, SemanticsReceiver, SemanticsScope, fb2 {
    public final androidx.compose.ui.semantics.SemanticsPropertyReceiver real;

    private AnySemantics(androidx.compose.ui.semantics.SemanticsPropertyReceiver real) {
        this.real = real;
    }

    public static AnySemantics of(androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver) {
        return receiver instanceof AnySemantics ? (AnySemantics) receiver : new AnySemantics(receiver);
    }

    @Override
    public <T> void set(SemanticsPropertyKey<T> key, T value) {
        real.set(key, value);
    }

    /** SemanticsModifierKt.semantics(modifier, mergeDescendants, properties) with the receiver handed on as an AnySemantics. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static AnyModifier semantics(androidx.compose.ui.Modifier modifier, boolean mergeDescendants, kotlin.jvm.functions.Function1 properties) {
        return AnyModifier.of(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(AnyModifier.unwrap(modifier), mergeDescendants,
                receiver -> {
                    // The properties lambda gets a new AnySemantics around the real receiver, and
                    // set is the one call it forwards.
                    properties.invoke(of(receiver));
                    return kotlin.Unit.INSTANCE;
                }));
    }
}
