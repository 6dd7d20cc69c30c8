// Stands for androidx.compose.foundation.ClipScrollableContainerKt (minified name): a is MaxSupportedElevation (dp).
package unnamed;

public final class dv {
    public static final float a = androidx.compose.foundation.ClipScrollableContainerKt.getMaxSupportedElevation();

    private dv() {
    }
}
