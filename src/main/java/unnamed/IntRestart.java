package unnamed;

import com.tallavik.app.ui.SectionsKt;

/** R8 lambda group of the app: restart blocks that capture only the changed flags. Kind 6 reruns UsageAccessHint. */
public final class IntRestart implements Function2 {
    private final int changed;
    private final int kind;

    public IntRestart(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        return SectionsKt.usageAccessHintRestart(changed, (Composer) composer, ((Number) force).intValue());
    }
}
