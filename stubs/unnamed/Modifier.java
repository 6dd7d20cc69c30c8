// Stands for androidx.compose.ui.Modifier (the name the lowered code types modifiers with); values are AnyModifier.
package unnamed;

public interface Modifier extends androidx.compose.ui.Modifier {
    /**
     * Modifier.Companion, the empty modifier. Its own wrapper (equal to AnyModifier.EMPTY): this interface holds javac's
     * bridge for then(), so it is initialized while AnyModifier is, and could not read AnyModifier.EMPTY yet.
     */
    AnyModifier a = AnyModifier.newEmpty();

    @Override
    Modifier then(androidx.compose.ui.Modifier other);
}
