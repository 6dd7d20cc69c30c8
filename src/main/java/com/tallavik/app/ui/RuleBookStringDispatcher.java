/*
 * A one-argument callback that pairs a captured RuleBook with a String argument and returns the
 * result of one of two static helpers. caseIndex 0 picks the first helper and any other value the
 * second; a non-String argument throws at the cast.
 */
package com.tallavik.app.ui;

import com.tallavik.app.rules.RuleBook;

import unnamed.Callback1;

public final class RuleBookStringDispatcher implements Callback1 {
    public final RuleBook book;
    public final int caseIndex;

    public RuleBookStringDispatcher(RuleBook book, int caseIndex) {
        this.caseIndex = caseIndex;
        this.book = book;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.caseIndex) {
            case 0:  return Stage3Kt$CostPage$save$1$1$1$ok$1.groupOrOther(this.book, (String) arg);
            default: return UsageKt$UsageScreen$save$1$1$1$ok$1.groupLabelOf(this.book, (String) arg);
        }
    }
}
