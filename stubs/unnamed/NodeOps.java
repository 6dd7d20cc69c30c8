// Stands for androidx.compose.ui.node.ComposeUiNode.Companion's factory and setters under another set of names.
package unnamed;

public final class NodeOps {
    public static final UiNode.Factory CREATE = UiNode.constructor;
    public static final UiNode.Factory create = UiNode.constructor;
    public static final UiNode.Setter SET_MEASURE = UiNode.setMeasurePolicy;
    public static final UiNode.Setter setMeasurePolicy = UiNode.setMeasurePolicy;
    public static final UiNode.Setter SET_LOCALS = UiNode.setLocals;
    public static final UiNode.Setter setLocals = UiNode.setLocals;
    public static final UiNode.Setter SET_HASH = UiNode.setKeyHash;
    public static final UiNode.Setter setKeyHash = UiNode.setKeyHash;
    public static final UiNode.Setter SET_MODIFIER = UiNode.setModifier;
    public static final UiNode.Setter setModifier = UiNode.setModifier;

    private NodeOps() {
    }
}
