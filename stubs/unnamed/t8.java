// Stands for androidx.compose.foundation.gestures.FlingBehavior (minified name).
package unnamed;

public interface t8 extends androidx.compose.foundation.gestures.FlingBehavior {
}
