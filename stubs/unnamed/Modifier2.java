// Stands for androidx.compose.ui.Modifier (a second name the lowered code types modifiers with); values are AnyModifier.
package unnamed;

public interface Modifier2 extends androidx.compose.ui.Modifier {
    @Override
    Modifier2 then(androidx.compose.ui.Modifier other);
}
