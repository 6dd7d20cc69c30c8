package unnamed;

import com.tallavik.app.ui.SectionsKt;

/** R8 lambda group of the app: restart blocks that capture a Float. Kind 3 reruns BusyBar(progress). */
public final class FloatRestart implements Function2 {
    private final Float progress;
    private final int changed;
    private final int defaults;
    private final int kind;

    public FloatRestart(Float progress, int changed, int defaults, int kind) {
        this.progress = progress;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        return SectionsKt.busyBarRestart(progress, changed, defaults, (Composer) composer, ((Number) force).intValue());
    }
}
