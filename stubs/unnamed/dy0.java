// Stands for androidx.compose.foundation.IndicationNodeFactory (minified name).
package unnamed;

public interface dy0 extends androidx.compose.foundation.IndicationNodeFactory, zx0 {
}
