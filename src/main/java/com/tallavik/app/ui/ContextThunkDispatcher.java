/*
 * A zero-argument action holding only a Context; invoke hands that Context to one of six static
 * helpers selected by caseIndex and returns the helper's result.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;

public final class ContextThunkDispatcher implements Action {
    public final Context context;
    public final int caseIndex;

    public ContextThunkDispatcher(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 4 map one-to-one to helpers; 5 and any value outside 0 to 4 reach the
        // default branch.
        switch (this.caseIndex) {
            case 0: return Stage3bKt$DeskCard$6.openUnknownSourcesSettings(this.context);
            case 1: return Stage3bKt$UpdatesPage$4.installUpdate(this.context);
            case 2: return Stage3bKt$UpdatesPage$4.openUnknownSourcesSettings(this.context);
            case 3: return Stage4Kt$FleetPage$17.publishFleetText(this.context);
            case 4: return UsageKt$UsageScreen$5$2.openUsageAccess(this.context);
            default: return UsageKt$UsageScreen$5$2.openPowerUsage(this.context);
        }
    }
}
