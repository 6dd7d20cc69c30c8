package com.tallavik.app.ui;

import android.content.Context;
import unnamed.SnackHost;
import unnamed.UiScope;
import unnamed.Unit;

/**
 * New-apps switch of the section screen (NewAppsChoice): stores whether apps installed later may use
 * the internet, as an undoable rules edit (NewAppsChoiceContent.forwardNewAppsToggle).
 */
final class MoreKt$SectionScreen$8$6 {
    public static Unit onSwitchChanged(UiScope scope, Context context, SnackHost lines, String staffLine, String undoneLine,
            String undoWord, boolean allowed) {
        NewAppsChoiceContent.Companion.forwardNewAppsToggle(scope, context,
                (androidx.compose.material.SnackbarHostState) (Object) lines.real, staffLine, undoneLine, undoWord, allowed);
        return Unit.INSTANCE;
    }
}
