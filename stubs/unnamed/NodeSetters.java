// Stands for androidx.compose.ui.node.ComposeUiNode.Companion's factory and setters under another set of names.
package unnamed;

public final class NodeSetters {
    public static final UiNode.Factory constructor = UiNode.constructor;
    public static final UiNode.Setter setMeasurePolicy = UiNode.setMeasurePolicy;
    public static final UiNode.Setter setCompositionLocalMap = UiNode.setLocals;
    public static final UiNode.Setter setLocalValues = UiNode.setLocals;
    public static final UiNode.Setter setCompositeKeyHash = UiNode.setKeyHash;
    public static final UiNode.Setter setModifier = UiNode.setModifier;

    private NodeSetters() {
    }
}
