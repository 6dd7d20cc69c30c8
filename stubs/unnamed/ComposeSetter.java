// Reader name of a node setter such as ComposeUiNode.SetCompositeKeyHash, a kotlin.jvm.functions.Function2 (node, value) -> Unit, via unnamed.Function2.
package unnamed;

/**
 * Reader name of a node setter such as ComposeUiNode.SetCompositeKeyHash, a kotlin.jvm.functions.Function2
 * (node, value) -> Unit, via unnamed.Function2. NodeSetter is a subtype, so one setter object passes both.
 */
public interface ComposeSetter<N, V, R> extends Function2<N, V, R> {
}
