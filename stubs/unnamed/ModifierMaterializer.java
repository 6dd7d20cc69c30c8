// Stands for androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier) under the name the code uses.
package unnamed;

public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static AnyModifier materialize(androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier) {
        return AnyModifier.of(androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, AnyModifier.unwrap(modifier)));
    }
}
