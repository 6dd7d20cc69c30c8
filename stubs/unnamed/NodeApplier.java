// Reader name of androidx.compose.runtime.Applier (see ComposeApplier).
package unnamed;

public interface NodeApplier extends Applier {
}
