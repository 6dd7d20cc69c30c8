package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;
import android.content.Context;
import com.tallavik.app.rules.Quiet;
import com.tallavik.app.rules.QuietWindow;
import java.util.ArrayList;
import java.util.List;
import unnamed.ComposeLambda;
import unnamed.StateHolder;

/**
 * Edit button of a quiet window (QuietPage): opens the time dialog for that window.
 */
final class Stage10Kt$QuietPage$11$1 {
    public static Unit selectEditing(int index, qj1 editingWindow) {
        editingWindow.setValue(Integer.valueOf(index));
        return Unit.INSTANCE;
    }
    // Remove button of a quiet window: clears the note and saves the plan without that window.
    public static Unit removeWindow(Context context, Quiet quiet, QuietWindow window, ComposeLambda edit, StateHolder note, boolean studyMode) {
        note.setValue("");
        List<QuietWindow> left = new ArrayList<>(quiet.getWindows());
        left.remove(window);
        edit.invoke(Boolean.valueOf(studyMode), quiet.copy(quiet.getOn(), left, quiet.getAll(), quiet.getGroups(), quiet.getApps(), quiet.getKeep(),
                quiet.getLimitMin(), quiet.getExtra(), quiet.getSelf(), quiet.getName(), quiet.getWhy(), quiet.getSites(), quiet.getSitesKeep()));
        return Unit.INSTANCE;
    }
}
