package com.tallavik.app.ui;

import android.content.Context;
import unnamed.Unit;

/**
 * Kind word of an incident in the checks report (CyberChecksSaveOk).
 */
final class CyberPagesKt$CyberChecks$save$1$1$1$ok$1 {
    public static String kindText(Context context, String k) {
        return context.getString(CyberPagesKt.kindWord(k));
    }
}
