// Stands for androidx.compose.foundation.Indication (minified name).
package unnamed;

public interface zx0 extends androidx.compose.foundation.Indication {
}
