package unnamed;

import com.tallavik.app.ui.SectionsKt;

/** R8 lambda group of the app: suppliers that capture a Float. Kind 1 gives BusyBar's progress clamped to 0..1. */
public final class ProgressSupplier implements Action {
    private final Float progress;
    private final int kind;

    public ProgressSupplier(Float progress, int kind) {
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return SectionsKt.clampProgress(progress);
    }
}
