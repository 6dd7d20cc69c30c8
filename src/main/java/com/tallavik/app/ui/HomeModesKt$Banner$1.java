package com.tallavik.app.ui;

import android.content.Context;
import unnamed.Action;
import unnamed.Unit;

/**
 * Action button of a home banner (BannerContent): guarded actions go through the admin pass, unguarded
 * ones run at once.
 */
final class HomeModesKt$Banner$1 {
    public static Unit runGuarded(boolean guard, Context context, Action onAction) {
        BannerContent.Companion.runGuarded(guard, context, onAction);
        return Unit.INSTANCE;
    }
}
