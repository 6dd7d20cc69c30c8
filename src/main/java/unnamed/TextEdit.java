package unnamed;

import com.tallavik.app.ui.ReportKt;

/** R8 lambda group of the app: text-field edits. Kind 3 stores an edit of the report text. */
public final class TextEdit implements Callback1 {
    private final int kind;
    private final StateHolder text;

    public TextEdit(int kind, StateHolder text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public Object invoke(Object edit) {
        return ReportKt.editReportAction(text, (String) edit);
    }
}
