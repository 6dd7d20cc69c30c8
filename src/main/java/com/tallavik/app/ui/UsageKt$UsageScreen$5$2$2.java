package com.tallavik.app.ui;

import android.content.Context;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Heavy-use chips of the Activity page (HeavyCardContent): a chip saves its threshold, behind the
 * admin password where one is asked.
 */
final class UsageKt$UsageScreen$5$2$2 {
    public static Unit applyHeavyMb(int mb, Context context, StateHolder heavy) {
        HeavyCardContentKt.applyHeavyMb(mb, context, heavy);
        return Unit.INSTANCE;
    }

    public static Unit requireAdminForHeavyMb(int mb, Context context, StateHolder heavy) {
        HeavyCardContentKt.requireAdminForHeavyMb(mb, context, heavy);
        return Unit.INSTANCE;
    }
}
