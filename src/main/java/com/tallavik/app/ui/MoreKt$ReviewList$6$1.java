package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.RuleBook;
import java.util.Collections;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.SegTextScope;
import unnamed.Unit;
import unnamed.hq0;
import unnamed.n30;
import unnamed.qj1;

/**
 * A card of the review list (ReviewList): "Move" moves the app into its guessed group as an edit and
 * marks it reviewed off the main thread (c); picking an app marks it as the one being moved
 * (selectMovingEntry); the change that allows or blocks an app everywhere (setAppAllowed); the app's
 * name is written into the card's text (writeLabel). Only the compiled page reaches these.
 */
final class MoreKt$ReviewList$6$1 {
    public static Unit c(AppEntry entry, AppGroup group, hq0 edit, Context context, n30 scope) {
        edit.invoke(context.getString(R.string.moved_to, entry.getLabel(), group.getLabel()), new BoundArgDispatcher(entry, 0, group));
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            MarkReviewedKt.markReviewed(Collections.singletonList(entry.getId()), context);
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public static Unit selectMovingEntry(qj1 moving, AppEntry entry) {
        moving.setValue(entry);
        return Unit.INSTANCE;
    }

    public static RuleBook setAppAllowed(AppEntry entry, boolean allowed, RuleBook book) {
        return book.setApp(entry.getId(), allowed);
    }

    public static Unit writeLabel(AppEntry entry, SegTextScope text) {
        ((androidx.compose.ui.text.AnnotatedString.Builder) (Object) text).append(entry.getLabel());
        return Unit.INSTANCE;
    }
}
