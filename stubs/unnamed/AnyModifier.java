// A real androidx.compose.ui.Modifier seen under every name the lowered code gives modifiers (Modifier, Modifier2, UiModifier, zf1, ...).
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Adapters hand modifiers to the Java code as this class, so one value passes as any of the modifier names;
 * it delegates to the real modifier, and its then() keeps the result an AnyModifier (real extension functions
 * such as testTag or padding end in then(), so they return one too).
 */
public final class AnyModifier implements EmptyModifier, ModifierRoot, ModifierCompanion, wf1 {
    /** Modifier.Companion, the empty modifier. */
    public static final AnyModifier EMPTY = new AnyModifier(androidx.compose.ui.Modifier.Companion);

    public final androidx.compose.ui.Modifier real;

    private AnyModifier(androidx.compose.ui.Modifier real) {
        this.real = real;
    }

    /** A fresh wrapper of Modifier.Companion (see Modifier.a). */
    static AnyModifier newEmpty() {
        return new AnyModifier(androidx.compose.ui.Modifier.Companion);
    }

    /** The value as an AnyModifier (null stays null). */
    public static AnyModifier of(androidx.compose.ui.Modifier modifier) {
        if (modifier == null || modifier instanceof AnyModifier) {
            return (AnyModifier) modifier;
        }
        return modifier == androidx.compose.ui.Modifier.Companion ? EMPTY : new AnyModifier(modifier);
    }

    /** The real modifier behind a value (null stays null). */
    public static androidx.compose.ui.Modifier unwrap(androidx.compose.ui.Modifier modifier) {
        return modifier instanceof AnyModifier ? ((AnyModifier) modifier).real : modifier;
    }

    @Override
    public AnyModifier then(androidx.compose.ui.Modifier other) {
        return of(real.then(unwrap(other)));
    }

    @Override
    public AnyModifier d(androidx.compose.ui.Modifier other) {
        return then(other);
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super androidx.compose.ui.Modifier.Element, ? extends R> operation) {
        return real.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super androidx.compose.ui.Modifier.Element, ? super R, ? extends R> operation) {
        return real.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super androidx.compose.ui.Modifier.Element, Boolean> predicate) {
        return real.any(predicate);
    }

    @Override
    public boolean all(Function1<? super androidx.compose.ui.Modifier.Element, Boolean> predicate) {
        return real.all(predicate);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnyModifier ? real.equals(((AnyModifier) other).real) : real.equals(other);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
