// Reader name of a node setter (ComposeUiNode.SetMeasurePolicy, ...); a subtype of ComposeSetter.
package unnamed;

public interface NodeSetter<N, V, R> extends ComposeSetter<N, V, R> {
}
