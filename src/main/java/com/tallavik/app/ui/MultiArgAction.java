/*
 * Holds an item, a label and two further values, and on a no-argument invoke forwards them to one
 * of ten static handlers chosen by mode. Three constructors fill the same four fields in different
 * orders, so the casts in each case depend on which constructor built the object. The class
 * implements both dq0 and unnamed.Action, and both share this single invoke.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.shield.Clean;
import com.tallavik.app.vpn.ServerWatch;

import unnamed.cb1;
import unnamed.dq0;
import unnamed.eq0;
import unnamed.hq0;
import unnamed.qj1;
import unnamed.ri1;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class MultiArgAction implements dq0, unnamed.Action {
    public final int mode;
    public final Object item;
    public final Object label;
    public final Object callbackD;
    public final Object callbackC;

    /**
     * Fixes mode 9, which reads item as the Clean.AppSeen, label as the text, callbackD as the
     * state and callbackC as the holder.
     */
    public MultiArgAction(Clean.AppSeen seen, String text, cb1 state, qj1 holder) {
        this.mode = 9;
        this.item = seen;
        this.label = text;
        this.callbackD = state;
        this.callbackC = holder;
    }

    /**
     * Stores first in callbackC, second in callbackD and third in label, the layout that case 1
     * reads.
     */
    public MultiArgAction(Object item, qj1 first, qj1 second, qj1 third, int mode) {
        this.mode = mode;
        this.item = item;
        this.callbackC = first;
        this.callbackD = second;
        this.label = third;
    }

    /**
     * Stores each argument in the field of the same name.
     */
    public MultiArgAction(Object item, Object label, Object callbackC, Object callbackD, int mode) {
        this.mode = mode;
        this.item = item;
        this.label = label;
        this.callbackC = callbackC;
        this.callbackD = callbackD;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: return AppsKt$AppsScreen$3$21.pickEntry((RuleBook) item, (AppEntry) label, (qj1) callbackC, (qj1) callbackD);
            case 1: return AppsKt$CapDialog$1.saveCap((eq0) item, (qj1) callbackC, (qj1) callbackD, (qj1) label);
            case 2: return AppsKt$GroupDetail$1$2.applyEntry((Context) item, (AppEntry) label, (qj1) callbackC, (qj1) callbackD);
            case 3: return AppsKt$GroupDetail$6.decideGroup((hq0) item, (String) label, (qj1) callbackC, (qj1) callbackD);
            case 4: return CyberPagesKt$IncidentsPage$4.saveIncident((Context) item, (qj1) callbackC, (qj1) callbackD, (ri1) label);
            // Here item is read as the text and label as the Context, so the handler receives them
            // in the reverse of their field order.
            case 5: {
                String text = (String) item;
                return ProtectedFoldersKt$ProtectedFolders$1.removeFolder((Context) label, text, (qj1) callbackC, (qj1) callbackD);
            }
            case 6: return Stage13Kt$AllCachesCard$6.startCacheClean((CleanRun) item, (Context) label, (qj1) callbackC, (cb1) callbackD);
            case 7: return Stage3Kt$VpnPage$15$1.selectProbe((ServerWatch.Probe) item, (Context) label, (qj1) callbackC, (String) callbackD);
            case 8: return Stage6Kt$SuggestionsPage$6$1.applySuggestion((hq0) item, (Context) label, (String) callbackC, (String) callbackD);
            // Any mode above 8 lands here, and it passes callbackD before callbackC.
            default: return Stage7Kt$StoragePage$10$1.openSeenApp((Clean.AppSeen) item, (String) label, (cb1) callbackD, (qj1) callbackC);
        }
    }
}
