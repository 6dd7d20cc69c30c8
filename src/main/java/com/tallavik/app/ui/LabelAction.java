/*
 * Pairs a String with a qj1 and, on a no-argument invoke, passes both to one of nine static
 * handlers chosen by mode; every handler takes the callback first and the text second.
 */
package com.tallavik.app.ui;

import unnamed.dq0;
import unnamed.qj1;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class LabelAction implements dq0 {
    public final int mode;
    /**
     * Passed to the handler unchanged; this class does not check it for null or empty.
     */
    public final String text;
    public final qj1 onDone;

    public LabelAction(String text, qj1 onDone, int mode) {
        this.mode = mode;
        this.text = text;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        // Modes 6 to 8 all reach the same usage-screen class and differ only in which filter they
        // set; any mode above 7 sets the split filter.
        switch (mode) {
            case 0: return ApplyKt$LicenceApply$4$1$6.selectCountry(onDone, text);
            case 1: return ApplyKt$LicenceApply$4$1$7.selectPayment(onDone, text);
            case 2: return AppsKt$GroupDetail$3$3$1$1$1$3.refreshCap(onDone, text);
            case 3: return CyberPagesKt$IncidentsPage$6$1$1.selectKind(onDone, text);
            case 4: return SetupKt$SetupSteps$2$3.selectPreset(onDone, text);
            case 5: return Stage4Kt$FleetPage$14.setMessage(onDone, text);
            case 6: return UsageKt$UsageScreen$5$2.setAppFilter(onDone, text);
            case 7: return UsageKt$UsageScreen$5$2.setGroupFilter(onDone, text);
            default: return UsageKt$UsageScreen$5$2.setSplitFilter(onDone, text);
        }
    }
}
