/*
 * A zero-argument action that captures four strings (name, section, label and value), a Callback1,
 * a Scope, a Context and a Store. On invoke it forwards them to one of two static helpers chosen
 * by caseIndex.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.Callback1;
import unnamed.Scope;
import unnamed.Store;

public final class StringCaptureThunk implements Action {
    public final int caseIndex;
    public final String name;
    public final Callback1 onDone;
    public final Scope scope;
    public final Context context;
    public final Store store;
    public final String section;
    public final String label;
    public final String value;

    public StringCaptureThunk(String name, Callback1 onDone, Scope scope, Context context, Store store, String section, String label, String value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.name = name;
        this.onDone = onDone;
        this.scope = scope;
        this.context = context;
        this.store = store;
        this.section = section;
        this.label = label;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Both helpers receive scope, context and store first and onDone last, an order unlike
            // the constructor's, which begins with name and onDone. Index 0 picks the first helper
            // and any other value the second.
            case 0: return AppsKt$AppsScreen$edit$1.runEditLambda(this.scope, this.context, this.store, this.name, this.section, this.label, this.value, this.onDone);
            default: return MoreKt$SectionScreen$edit$1.forwardEditLambda(this.scope, this.context, this.store, this.name, this.section, this.label, this.value, this.onDone);
        }
    }
}
