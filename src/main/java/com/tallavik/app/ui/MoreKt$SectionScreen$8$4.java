package com.tallavik.app.ui;

import android.content.Context;
import unnamed.Callback1;
import unnamed.SnackHost;
import unnamed.UiScope;
import unnamed.Unit;

/**
 * An edit of the review list (ReviewListContent): runs the change in the background with this screen's snackbar host and texts
 * (sectionScreenEdit).
 */
final class MoreKt$SectionScreen$8$4 {
    public static Unit forwardEditLineReview(UiScope scope, Context context, SnackHost lines, String staffLine, String undoneLine, String undoWord,
            String label, Callback1 apply) {
        MoreKt.sectionScreenEdit(scope, context, (androidx.compose.material.SnackbarHostState) (Object) lines.real, staffLine, undoneLine, undoWord, label, apply);
        return Unit.INSTANCE;
    }
}
