// Stands for an R8 holder of one material icons getter (p: the shield-off row icon, Icons.Filled.Info); Kotlin reads it.
package unnamed;

public final class nm1 {
    private nm1() {
    }

    public static androidx.compose.ui.graphics.vector.ImageVector p() {
        return androidx.compose.material.icons.filled.InfoKt.getInfo(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
