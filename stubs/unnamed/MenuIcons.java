// Stands for the material icons getter the menu uses (search: Icons.Filled.Search).
package unnamed;

public final class MenuIcons {
    private MenuIcons() {
    }

    public static ImageVector search() {
        return VectorIcon.of(androidx.compose.material.icons.filled.SearchKt.getSearch(androidx.compose.material.icons.Icons.Filled.INSTANCE));
    }
}
