// Stands for androidx.compose.foundation.OverscrollEffect (minified name).
package unnamed;

public interface r60 extends androidx.compose.foundation.OverscrollEffect {
}
