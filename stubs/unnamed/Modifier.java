// Stands for androidx.compose.ui.Modifier (the name the lowered code types modifiers with); values are AnyModifier.
package unnamed;

public interface Modifier extends androidx.compose.ui.Modifier {
    /** Modifier.Companion, the empty modifier. */
    AnyModifier a = AnyModifier.EMPTY;

    @Override
    Modifier then(androidx.compose.ui.Modifier other);
}
