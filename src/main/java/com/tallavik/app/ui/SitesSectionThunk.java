/*
 * Captures a ComposeLambda, a Context, a String and a Quiet, and later calls saveWithoutSite or
 * restoreSite with them, depending on kind. Both handlers take the four values in the same order.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.Quiet;

import unnamed.Action;
import unnamed.ComposeLambda;

public final class SitesSectionThunk implements Action {
    public final int kind;
    public final ComposeLambda composeLambda;
    public final Context context;
    public final String text;
    public final Quiet quiet;

    public SitesSectionThunk(ComposeLambda composeLambda, Context context, String str, Quiet quiet, int i) {
        this.kind = i;
        this.composeLambda = composeLambda;
        this.context = context;
        this.text = str;
        this.quiet = quiet;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        String str = this.text;
        ComposeLambda composeLambda = this.composeLambda;
        Quiet quiet = this.quiet;
        Context context = this.context;
        // Uses the same numbering as SitesSectionLambda. Kind 0 goes to the SitesSection$2 class,
        // and every other value goes to SitesSection$4.
        switch (i) {
            case 0:
                return Stage10StudyKt$SitesSection$2.saveWithoutSite(composeLambda, context, str, quiet);
            default:
                return Stage10StudyKt$SitesSection$4.restoreSite(composeLambda, context, str, quiet);
        }
    }
}
