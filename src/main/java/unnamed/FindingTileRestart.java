package unnamed;

import com.tallavik.app.ui.FixesKt;

/** R8 lambda group of the app: restart blocks of FindingTile(title, body, buttons) (kind 1). */
public final class FindingTileRestart implements Function2 {
    private final String title;
    private final String body;
    private final Callback3 buttons;
    private final int changed;
    private final int kind;

    public FindingTileRestart(String title, String body, Callback3 buttons, int changed, int kind) {
        this.title = title;
        this.body = body;
        this.buttons = buttons;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        return FixesKt.restartFindingTile(title, body, buttons, changed, (UiComposer) composer, ((Number) force).intValue());
    }
}
