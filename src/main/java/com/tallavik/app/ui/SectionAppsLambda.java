/*
 * Adapts a two-argument callback to ten edit handlers that share one fixed argument list. That
 * list is a UiScope, a Context, a SnackHost and three Strings captured at construction, followed
 * by the incoming String and Callback1. kind, passed in by the caller, decides which handler
 * receives them, and the values go through unchanged.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Callback1;
import unnamed.ComposeLambda;
import unnamed.SnackHost;
import unnamed.UiScope;

public final class SectionAppsLambda implements ComposeLambda {
    public final int kind;
    public final Context context;
    public final SnackHost snackHost;
    public final UiScope screenState;
    public final String str;
    public final String str2;
    public final String str3;

    /**
     * kind is caller-supplied. Numbers 0 to 8 select the named cases, and any other number reaches
     * the default handler.
     */
    public SectionAppsLambda(UiScope screenState, Context context, SnackHost snackHost, String str, String str2, String str3, int i) {
        this.kind = i;
        this.screenState = screenState;
        this.context = context;
        this.snackHost = snackHost;
        this.str = str;
        this.str2 = str2;
        this.str3 = str3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        SnackHost snackHost = this.snackHost;
        String str = this.str;
        String str2 = this.str2;
        String str3 = this.str3;
        Context context = this.context;
        UiScope uiScope = this.screenState;
        switch (i) {
            // Kinds 0 and 1 call editRule and editRuleAlt on the same class. Kinds 2 to 4 call
            // methods named onEdit on three separate classes.
            case 0:
                return AppsKt$AppsScreen$7$2.editRule(uiScope, context, snackHost, str, str2, str3, (String) obj, (Callback1) obj2);
            case 1:
                return AppsKt$AppsScreen$7$2.editRuleAlt(uiScope, context, snackHost, str, str2, str3, (String) obj, (Callback1) obj2);
            case 2:
                return MoreKt$SectionScreen$8$11.onEdit(uiScope, context, snackHost, str, str2, str3, (String) obj, (Callback1) obj2);
            case 3:
                return MoreKt$SectionScreen$8$13.onEdit(uiScope, context, snackHost, str, str2, str3, (String) obj, (Callback1) obj2);
            case 4:
                return MoreKt$SectionScreen$8$21.onEdit(uiScope, context, snackHost, str, str2, str3, (String) obj, (Callback1) obj2);
            case 5:
                return MoreKt$SectionScreen$8$32.forwardEditLine(uiScope, context, snackHost, str, str2, str3, (String) obj, (Callback1) obj2);
            case 6:
                return MoreKt$SectionScreen$8$37.forwardEditLineTrial(uiScope, context, snackHost, str, str2, str3, (String) obj, (Callback1) obj2);
            case 7:
                return MoreKt$SectionScreen$8$4.forwardEditLineReview(uiScope, context, snackHost, str, str2, str3, (String) obj, (Callback1) obj2);
            case 8:
                return MoreKt$SectionScreen$8$64.forwardEditLineRules(uiScope, context, snackHost, str, str2, str3, (String) obj, (Callback1) obj2);
            // The default covers kind 9 and any value outside 0 to 8.
            default:
                return MoreKt$SectionScreen$8$9.forwardEditChange(uiScope, context, snackHost, str, str2, str3, (String) obj, (Callback1) obj2);
        }
    }
}
