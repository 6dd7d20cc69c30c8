// Stands for androidx.compose.ui.node.ComposeUiNode.Companion: the layout node factory and property setters the lowered layouts pass to the composer.
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class UiNode {
    /** ComposeUiNode.Companion (the code only null-checks it). */
    public static final Object Companion = ComposeUiNode.Companion;

    public static final Factory constructor = new Factory();
    public static final Factory CONSTRUCTOR = constructor;
    public static final Factory b = constructor;
    public static final Setter setMeasurePolicy = new Setter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final Setter SET_MEASURE_POLICY = setMeasurePolicy;
    public static final Setter f = setMeasurePolicy;
    public static final Setter setLocals = new Setter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final Setter setLocalMap = setLocals;
    public static final Setter SET_LOCALS = setLocals;
    public static final Setter e = setLocals;
    public static final Setter setKeyHash = new Setter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final Setter SET_KEY_HASH = setKeyHash;
    public static final Setter g = setKeyHash;
    public static final Setter setModifier = new Setter(ComposeUiNode.Companion.getSetModifier());
    public static final Setter SET_MODIFIER = setModifier;
    public static final Setter d = setModifier;

    private UiNode() {
    }

    /** ComposeUiNode.Constructor: a new layout node. */
    public static final class Factory implements NodeFactory<Object> {
        @Override
        public Object invoke() {
            return ComposeUiNode.Companion.getConstructor().invoke();
        }
    }

    /** A ComposeUiNode setter; values the adapters wrapped (AnyModifier, AnyMeasurePolicy) reach the node as the real ones. */
    public static final class Setter implements NodeSetter<Object, Object, Object> {
        @SuppressWarnings("rawtypes")
        private final kotlin.jvm.functions.Function2 real;

        @SuppressWarnings("rawtypes")
        Setter(kotlin.jvm.functions.Function2 real) {
            this.real = real;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object node, Object value) {
            if (value instanceof AnyModifier) {
                value = ((AnyModifier) value).real;
            } else if (value instanceof AnyMeasurePolicy) {
                value = ((AnyMeasurePolicy) value).real;
            }
            real.invoke(node, value);
            return kotlin.Unit.INSTANCE;
        }
    }
}
