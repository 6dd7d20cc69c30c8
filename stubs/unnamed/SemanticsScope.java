// Stands for androidx.compose.ui.semantics.SemanticsPropertyReceiver (a name the lowered code casts semantics receivers to); values are AnySemantics.
package unnamed;

public interface SemanticsScope extends androidx.compose.ui.semantics.SemanticsPropertyReceiver {
}
