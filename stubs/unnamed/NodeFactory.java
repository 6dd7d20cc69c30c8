// Reader name of the node factory ComposeUiNode.Constructor, a kotlin.jvm.functions.Function0 (via unnamed.Function0).
package unnamed;

public interface NodeFactory<T> extends Function0<T> {
}
