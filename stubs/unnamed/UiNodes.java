// Stands for androidx.compose.ui.node.ComposeUiNode.Companion as a field the lowered code null-checks (getClass()).
package unnamed;

public final class UiNodes {
    public static final Object COMPANION = UiNode.Companion;

    private UiNodes() {
    }
}
