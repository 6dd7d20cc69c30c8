/*
 * Binds a context, the report text and a state holder into a no-argument action that ReportKt runs
 * to mail or copy the report; both targets receive the same three values, ordered state, context,
 * report.
 */
package unnamed;

import android.content.Context;

import com.tallavik.app.ui.ReportKt;

/** R8 lambda group of the app: report actions. Kind 0 mails the report, 1 copies it. */
public final class ReportAction implements Action {
    private final Context context;
    private final String report;
    private final StateHolder sent;
    private final int kind;

    /**
     * Takes report before context, unlike the other constructor, and sets kind 0, so it only ever
     * builds the mailing action.
     */
    public ReportAction(String report, Context context, StateHolder sent) {
        this.context = context;
        this.report = report;
        this.sent = sent;
        this.kind = 0;
    }

    public ReportAction(Context context, String report, StateHolder sent, int kind) {
        this.context = context;
        this.report = report;
        this.sent = sent;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ReportKt.mailReportAction(sent, context, report);
            default:
                return ReportKt.copyReportAction(sent, context, report);
        }
    }
}
