package unnamed;

import android.content.Context;

import com.tallavik.app.ui.SortPageKt;

import java.util.ArrayList;

/** R8 lambda group of the app: actions that capture a Context. Kind 1 applies the chosen moves and goes back. */
public final class ContextActionLambda implements Action {
    private final Context context;
    private final ArrayList chosen;
    private final Callback3 apply;
    private final Action onBack;
    private final int kind;

    public ContextActionLambda(Context context, ArrayList chosen, Callback3 apply, Action onBack, int kind) {
        this.context = context;
        this.chosen = chosen;
        this.apply = apply;
        this.onBack = onBack;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return SortPageKt.applySortResult(context, chosen, apply, onBack);
    }
}
