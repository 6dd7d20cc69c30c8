/*
 * Feeds an incoming SegTextScope, together with a captured Context and String, to one of two text
 * builders chosen by kind.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Callback1;
import unnamed.SegTextScope;

public final class SitesSectionLambda implements Callback1 {
    public final int kind;
    public final Context context;
    public final String text;

    public SitesSectionLambda(Context context, String str, int i) {
        this.kind = i;
        this.context = context;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        String str = this.text;
        Context context = this.context;
        // The cast runs before the switch, so an argument that is not a SegTextScope fails for
        // every kind. Kind 0 uses the SitesSection$2 builder, and all other values use
        // SitesSection$4.
        SegTextScope segText = (SegTextScope) obj;
        switch (i) {
            case 0:
                return Stage10StudyKt$SitesSection$2.buildText(context, str, segText);
            default:
                return Stage10StudyKt$SitesSection$4.buildText(context, str, segText);
        }
    }
}
