package unnamed;

import com.tallavik.app.ui.SectionsKt;

/**
 * R8 lambda group of the app: restart blocks of CheckedLine(time). Kind 0 is registered by the early
 * return (no time yet), 1 at the end.
 */
public final class LongRestart implements Function2 {
    private final long time;
    private final int changed;
    private final int kind;

    public LongRestart(long time, int changed, int kind) {
        this.time = time;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        int forceValue = ((Number) force).intValue();
        switch (kind) {
            case 0:
                return SectionsKt.checkedLineSkipRestart(time, changed, (Composer) composer, forceValue);
            default:
                return SectionsKt.checkedLineRestart(time, changed, (Composer) composer, forceValue);
        }
    }
}
