// Stands for an R8-merged static holder: ComposedModifierKt.composed (v, inspector info dropped) and one Icons getter (C).
package unnamed;

public final class g50 {
    private g50() {
    }

    /**
     * composed(modifier, NoInspectorInfo, factory): the factory (Java, lowered: (modifier, composer, changed) -> modifier)
     * gets the modifier as an AnyModifier and the composer as the wrapper; its result reaches the runtime as the real one.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static AnyModifier v(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function3 factory) {
        kotlin.jvm.functions.Function3<androidx.compose.ui.Modifier, androidx.compose.runtime.Composer, Integer, androidx.compose.ui.Modifier> real =
                (m, composer, changed) -> AnyModifier.unwrap((androidx.compose.ui.Modifier) factory.invoke(AnyModifier.of(m),
                        ComposerImpl.wrap(composer), changed));
        return AnyModifier.of(androidx.compose.ui.ComposedModifierKt.composed(AnyModifier.unwrap(modifier),
                androidx.compose.ui.platform.InspectableValueKt.getNoInspectorInfo(), real));
    }

    /** Shield on with issues: Icons.Filled.Warning. */
    public static androidx.compose.ui.graphics.vector.ImageVector C() {
        return androidx.compose.material.icons.filled.WarningKt.getWarning(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
