// Stands for the composed factory of foundation's clickable without an interaction source (minified lambda class: enabled, label, role, onClick).
package unnamed;

public final class wu extends b31<Object> implements kq0<Object, Object, Object, Object> {
    private final boolean enabled;
    private final String label;
    private final z32 role;
    private final kotlin.jvm.functions.Function0<?> onClick;

    public wu(boolean enabled, String label, z32 role, kotlin.jvm.functions.Function0<?> onClick) {
        super(3);
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = onClick;
    }

    /** (modifier, composer, changed) -> the modifier with click semantics (role, onClick(label), disabled). */
    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        return AnyModifier.of(androidx.compose.foundation.Elements.clickSemantics(
                AnyModifier.unwrap((androidx.compose.ui.Modifier) modifier), enabled, label, role, onClick));
    }
}
