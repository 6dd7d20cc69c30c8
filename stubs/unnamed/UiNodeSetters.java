// Stands for androidx.compose.ui.node.ComposeUiNode.Companion's factory and setters under another set of names.
package unnamed;

public final class UiNodeSetters {
    public static final UiNode.Factory CONSTRUCTOR = UiNode.constructor;
    public static final UiNode.Factory Constructor = UiNode.constructor;
    public static final UiNode.Setter SET_MEASURE_POLICY = UiNode.setMeasurePolicy;
    public static final UiNode.Setter SetMeasurePolicy = UiNode.setMeasurePolicy;
    public static final UiNode.Setter SET_LOCAL_MAP = UiNode.setLocals;
    public static final UiNode.Setter SetCompositionLocals = UiNode.setLocals;
    public static final UiNode.Setter SET_COMPOSITE_KEY_HASH = UiNode.setKeyHash;
    public static final UiNode.Setter SetCompositeKeyHash = UiNode.setKeyHash;
    public static final UiNode.Setter SET_MODIFIER = UiNode.setModifier;
    public static final UiNode.Setter SetModifier = UiNode.setModifier;

    private UiNodeSetters() {
    }
}
