/*
 * Wraps an AppEntry and a kind into a one-argument callback. invoke casts the incoming argument to
 * the type that kind expects and passes it, with the stored entry, to one of two handlers.
 */
package com.tallavik.app.ui;

import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.RuleBook;

import unnamed.Callback1;
import unnamed.SegTextScope;

public final class AppEntryLambda implements Callback1 {
    public final int kind;
    public final AppEntry entry;

    public AppEntryLambda(AppEntry appEntry, int i) {
        this.kind = i;
        this.entry = appEntry;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        AppEntry appEntry = this.entry;
        // Kind 0 expects a RuleBook, while every other kind treats the argument as a SegTextScope.
        // A mismatched argument throws ClassCastException only when the callback fires.
        switch (i) {
            case 0:
                RuleBook it = (RuleBook) obj;
                return AppsKt$AppsScreen$8$3.showAskAcceptAppsStop(appEntry, it);
            default:
                SegTextScope segText = (SegTextScope) obj;
                return MoreKt$ReviewList$6$1.writeLabel(appEntry, segText);
        }
    }
}
