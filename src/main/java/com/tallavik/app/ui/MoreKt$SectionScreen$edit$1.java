package com.tallavik.app.ui;

import android.content.Context;
import androidx.compose.material.SnackbarHostState;
import unnamed.Callback1;
import unnamed.Scope;
import unnamed.Store;
import unnamed.Unit;

/**
 * Retry of a refused section edit, after the admin password: runs the same edit again (sectionEdit).
 */
final class MoreKt$SectionScreen$edit$1 {
    public static Unit forwardEditLambda(Scope scope, Context context, Store lines, String staffLine, String undoneLine, String undoWord,
            String line, Callback1 change) {
        MoreKt.sectionEdit(scope, context, (SnackbarHostState) (Object) lines, staffLine, undoneLine, undoWord, line, change);
        return Unit.INSTANCE;
    }
}
