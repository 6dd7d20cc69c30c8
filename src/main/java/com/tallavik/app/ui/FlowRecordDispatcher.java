/*
 * A one-argument callback whose only field is caseIndex; invoke casts its argument to the type the
 * chosen case expects and passes it to one of fifteen static helpers. Nothing else is captured, so
 * the index alone decides the behaviour. Four cases read a ShieldState.FlowRecord and seven take a
 * SemanticsScope. The rest take an AppEntry, a MoreTarget, a kotlin.Pair or a Sites.Service.
 */
package com.tallavik.app.ui;

import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.Sites;
import com.tallavik.app.shield.ShieldState;

import unnamed.Callback1;
import unnamed.Pair;
import unnamed.SemanticsScope;

public final class FlowRecordDispatcher implements Callback1 {
    public final int caseIndex;

    public FlowRecordDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object in) {
        // The argument's runtime type must match the index; for example, passing an AppEntry with
        // index 0 throws ClassCastException at the cast. Index 14 and anything outside 0 to 13 go
        // to the default branch.
        switch (this.caseIndex) {
            case 0: return AppsKt$GroupDetail$2$1.appOf((ShieldState.FlowRecord) in);
            case 1: return AppsKt$GroupDetail$2$1.verdictIsZero((ShieldState.FlowRecord) in);
            case 2: return AppsKt$GroupDetail$2$1.reasonOf((ShieldState.FlowRecord) in);
            case 3: return AppsKt$GroupDetail$2$1.atOf((ShieldState.FlowRecord) in);
            case 4: return AppsKt$GroupDetail$9.entryKey((AppEntry) in);
            case 5: return HomeKt$HomeScreen$1.navigateTo((MoreTarget) in);
            case 6: return ShrinkPageKt$LeftAsTheyAre$2.noSemantics((SemanticsScope) in);
            case 7: return ShrinkPageKt$ShrinkGroup$2.noSemantics((SemanticsScope) in);
            // The cast names kotlin.Pair explicitly, not the imported unnamed.Pair.
            case 8: return Stage10Kt$AppsDialog$3.appKey((kotlin.Pair) in);
            case 9: return Stage10StudyKt$ServicesDialog$3.serviceKey((Sites.Service) in);
            case 10: return Stage13Kt$CleanGroup$1.applySemantics((SemanticsScope) in);
            case 11: return Stage13Kt$MediaCleanPage$7$1.applySemantics((SemanticsScope) in);
            case 12: return SummaryKt$AmountBars$2.ignoreSemantics((SemanticsScope) in);
            case 13: return UsageChartsKt$ScreenTimeCard$1.ignoreSemantics((SemanticsScope) in);
            default: return UsageChartsKt$ShareBars$2.ignoreSemantics((SemanticsScope) in);
        }
    }
}
