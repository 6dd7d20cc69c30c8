/*
 * Packs a string or app entry with a boolean into a one-argument callback whose argument is a
 * RuleBook. invoke picks one of three static helpers by caseIndex and returns whatever that helper
 * returns.
 */
package com.tallavik.app.ui;

import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.RuleBook;

import unnamed.Callback1;

public final class AppRuleBookDispatcher implements Callback1 {
    public final int caseIndex;
    public final Object subject;
    public final boolean flag;

    public AppRuleBookDispatcher(Object subject, boolean flag, int caseIndex) {
        this.caseIndex = caseIndex;
        this.subject = subject;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indexes 0 and 1 cast subject to String. Index 2 and any other value cast it to AppEntry,
        // so the subject's type must match the index or a ClassCastException is thrown.
        switch (this.caseIndex) {
            case 0: return AppsKt$GroupDetail$3$3$1$1$1$2.applyScreenOn((String) this.subject, this.flag, (RuleBook) obj);
            case 1: return AppsKt$GroupDetail$3$3$1$1$1$3.applyRoute((String) this.subject, this.flag, (RuleBook) obj);
            default: return MoreKt$ReviewList$6$1.setAppAllowed((AppEntry) this.subject, this.flag, (RuleBook) obj);
        }
    }
}
