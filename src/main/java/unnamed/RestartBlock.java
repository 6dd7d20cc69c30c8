package unnamed;

import com.tallavik.app.ui.ReportKt;

/** R8 lambda group of the app: restart blocks that capture only the changed flags. Kind 5 reruns ReportPage. */
public final class RestartBlock implements Function2 {
    private final int changed;
    private final int kind;

    public RestartBlock(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        return ReportKt.restartReportPage(changed, (Composer) composer, ((Number) force).intValue());
    }
}
