package unnamed;

import com.tallavik.app.ui.FixesKt;

/** R8 lambda group of the app: restart blocks of the fix buttons. Kind 0 reruns FixButton, 1 FixOutlined. */
public final class FixRestart implements Function2 {
    private final String label;
    private final String tag;
    private final Action onClick;
    private final int changed;
    private final int kind;

    public FixRestart(String label, String tag, Action onClick, int changed, int kind) {
        this.label = label;
        this.tag = tag;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        int forceValue = ((Number) force).intValue();
        switch (kind) {
            case 0:
                return FixesKt.restartFixButton(label, tag, onClick, changed, (UiComposer) composer, forceValue);
            default:
                return FixesKt.restartFixOutlined(label, tag, onClick, changed, (UiComposer) composer, forceValue);
        }
    }
}
