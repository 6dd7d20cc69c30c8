// Stands for androidx.compose.foundation.gestures.ScrollableState (minified name).
package unnamed;

public interface r72 extends androidx.compose.foundation.gestures.ScrollableState {
}
