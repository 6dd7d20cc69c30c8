/*
 * Lets ScreensKt compose Page or a tile again: the captured title, second value and changed mask
 * go, with the given composer and the unboxed int, to the rerun method kind selects.
 */
package unnamed;

import com.tallavik.app.ui.ScreensKt;

/** R8 lambda group of the app: restart blocks of ScreensKt. Kind 3 reruns Page(title, content), 4 a tile(title, body). */
public final class ScreenRestartBlock implements Function2 {
    private final int changed;
    private final int kind;
    private final String title;
    private final Object second;

    public ScreenRestartBlock(int changed, int kind, String title, Object second) {
        this.changed = changed;
        this.kind = kind;
        this.title = title;
        this.second = second;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        int forceValue = ((Number) force).intValue();
        switch (kind) {
            case 3:
                return ScreensKt.restartPage(title, (ComposeLambda) second, changed, (Composer) composer, forceValue);
            // Any kind except 3 is treated as a tile, so second must then be a String.
            default:
                return ScreensKt.restartTile(title, (String) second, changed, (Composer) composer, forceValue);
        }
    }
}
