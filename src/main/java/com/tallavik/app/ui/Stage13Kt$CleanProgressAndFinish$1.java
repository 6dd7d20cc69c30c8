package com.tallavik.app.ui;

import unnamed.Unit;

/**
 * Progress of a clean run (ProgressCardContent): the share of steps done.
 */
final class Stage13Kt$CleanProgressAndFinish$1 {
    public static Float progressFraction(CleanRun run) {
        return Float.valueOf(ProgressCardContent.Companion.progressFraction(run));
    }
}
