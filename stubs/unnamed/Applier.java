// Reader name of androidx.compose.runtime.Applier (the composer's applier, read by inlined Layout code).
package unnamed;

public interface Applier extends androidx.compose.runtime.Applier<Object> {
}
