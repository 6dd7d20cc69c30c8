// Stands for androidx.compose.ui.node.ComposeUiNode.Companion as a field the lowered code null-checks (getClass()).
package unnamed;

public final class UiNodeHolder {
    public static final Object COMPANION = UiNode.Companion;
    public static final Object companion = UiNode.Companion;
    public static final Object g = UiNode.Companion;

    private UiNodeHolder() {
    }
}
