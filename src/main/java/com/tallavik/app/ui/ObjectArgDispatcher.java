/*
 * A one-argument callback that combines a single captured object with its runtime argument and
 * passes both to one of four static helpers chosen by caseIndex.
 */
package com.tallavik.app.ui;

import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.WifiRule;
import com.tallavik.app.shield.CleanScan;

import java.util.Map;

import unnamed.Callback1;
import unnamed.SemanticsScope;

public final class ObjectArgDispatcher implements Callback1 {
    public final int caseIndex;
    public final Object captured;

    public ObjectArgDispatcher(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both values are cast per case: the captured object may be an AppGroup, a CleanScan.Hog,
        // a Map or a WifiRule, and the argument a SemanticsScope, RuleBook or String. Each index
        // therefore needs its matching pair.
        switch (this.caseIndex) {
            case 0: return AppsKt$GroupCard$1.describeGroup((AppGroup) this.captured, (SemanticsScope) obj);
            case 1: return Stage7Kt$Hogs$2$1$1$2$1$1$ok$1.applyHog((CleanScan.Hog) this.captured, (RuleBook) obj);
            case 2: return UsageKt$UsageScreen$save$1$1$1$ok$1.labelFromMap((Map) this.captured, (String) obj);
            default: return WifiRulesPageKt$WifiRulesPage$8$1.applyWifiRule((WifiRule) this.captured, (RuleBook) obj);
        }
    }
}
