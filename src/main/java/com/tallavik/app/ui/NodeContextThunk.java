/*
 * A zero-argument action that captures a Scope and a Context and forwards both to one of three
 * static helpers picked by caseIndex. Two of the helpers live on Stage3bKt$UpdatesPage$4; index 2
 * and any unmatched value reach the default.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.Scope;

public final class NodeContextThunk implements Action {
    public final int caseIndex;
    public final Scope scope;
    public final Context context;

    public NodeContextThunk(Scope scope, Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: return Stage3bKt$DeskCard$6.launchUpdateCheck(this.scope, this.context);
            case 1: return Stage3bKt$UpdatesPage$4.startDownload(this.scope, this.context);
            default: return Stage3bKt$UpdatesPage$4.retryDownload(this.scope, this.context);
        }
    }
}
