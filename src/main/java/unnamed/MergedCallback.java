package unnamed;

import com.tallavik.app.ui.SectionsKt;

/** R8 lambda group of the app: callbacks without captures. Kind 13 marks the page header as a heading. */
public final class MergedCallback implements Callback1 {
    private final int kind;

    public MergedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        return SectionsKt.markHeaderSemantics((SemanticsReceiver) receiver);
    }
}
