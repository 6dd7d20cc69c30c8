// Stands for androidx.compose.ui.Modifier (a third name the lowered code types modifiers with); values are AnyModifier.
package unnamed;

public interface UiModifier extends androidx.compose.ui.Modifier {
    @Override
    UiModifier then(androidx.compose.ui.Modifier other);
}
