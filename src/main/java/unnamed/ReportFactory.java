package unnamed;

import com.tallavik.app.ui.ReportKt;

/** R8 lambda group of the app: state factories without captures. Kind 6 makes the report text state. */
public final class ReportFactory implements Action {
    private final int kind;

    public ReportFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return ReportKt.newReportTextState();
    }
}
