package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.rules.AppEntry;
import java.util.Collections;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.ComposeLambda;
import unnamed.StateHolder;
import unnamed.UiScope;
import unnamed.Unit;

/**
 * Group picked for the app being moved in the review list: clears the moving app, moves it into the
 * group as an edit and marks it reviewed off the main thread. Only the compiled page reaches it.
 */
final class MoreKt$ReviewList$7$4 {
    public static Unit clearMovingAndPlace(AppEntry entry, AppGroup group, StateHolder moving, ComposeLambda edit, Context context,
            UiScope scope) {
        moving.setValue(null);
        edit.invoke(context.getString(R.string.moved_to, entry.getLabel(), group.getLabel()), new BoundArgDispatcher(entry, 0, group));
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            MarkReviewedKt.markReviewed(Collections.singletonList(entry.getId()), context);
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
