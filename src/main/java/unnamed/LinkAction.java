package unnamed;

import android.content.Context;

import com.tallavik.app.ui.SectionsKt;

/** R8 lambda group of the app: actions that open a link. Kind 2 opens the privacy policy URL. */
public final class LinkAction implements Action {
    private final Context context;
    private final String url;
    private final StateHolder state;
    private final int kind;

    public LinkAction(Context context, String url, StateHolder state, int kind) {
        this.context = context;
        this.url = url;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return SectionsKt.openPrivacyPolicy(state, context, url);
    }
}
