package com.tallavik.app.ui;

import unnamed.Unit;

/**
 * Stop button of a running shrink (StopRunLambda): asks the run to stop.
 */
final class ShrinkPageKt$ShrinkPage$22 {
    public static Unit stopRun(ShrinkRun run) {
        run.setStop(true);
        return Unit.INSTANCE;
    }
}
