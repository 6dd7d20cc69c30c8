/*
 * Deferred action bound to one fleet entry: the constructor captures a context, an id, two
 * strings, a task scope and three state holders. Later, invoke passes all of them, in one fixed
 * argument order, to one of two static handlers on Stage4Kt$FleetPage$13. Nothing is computed
 * here; the mode fixed at construction decides which handler runs.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.StateHolder;
import unnamed.TaskScope;

public final class FleetTask implements Action {
    public final StateHolder secondState;
    public final StateHolder thirdState;
    public final long id;
    public final Context context;
    public final String text;
    public final String note;
    public final StateHolder firstState;
    public final TaskScope scope;
    public final int mode;

    public FleetTask(Context context, long id, String text, String note, TaskScope scope, StateHolder firstState, StateHolder secondState, StateHolder thirdState, int mode) {
        this.mode = mode;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.id = id;
        this.context = context;
        this.text = text;
        this.note = note;
        this.firstState = firstState;
        this.scope = scope;
    }

    // The mode picks which of the two fleet actions runs.
    @Override
    public final Object invoke() {
        // Only mode 0 reaches onPrimary; every other value, negatives included, falls to
        // onSecondary. Both handlers get the same arguments, and their return value is passed back
        // unchanged.
        switch (this.mode) {
            case 0:
                StateHolder stateHolder = this.secondState;
                StateHolder stateHolder2 = this.thirdState;
                return Stage4Kt$FleetPage$13.onPrimary(this.context, this.id, this.text, this.note, this.scope, this.firstState, stateHolder, stateHolder2);
            default:
                StateHolder stateHolder3 = this.secondState;
                StateHolder stateHolder4 = this.thirdState;
                return Stage4Kt$FleetPage$13.onSecondary(this.context, this.id, this.text, this.note, this.scope, this.firstState, stateHolder3, stateHolder4);
        }
    }
}
