/*
 * Turns a one-argument event into a call on one of three handlers. Two of them take a Boolean and
 * the third takes a String line. context is typed, but subject and first to fourth are Object
 * slots whose real types depend on kind, so the filling constructor and the casts in invoke must
 * agree.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Callback1;
import unnamed.FileSaver;
import unnamed.Launcher;
import unnamed.Scroller;
import unnamed.SnackHost;
import unnamed.StateHolder;
import unnamed.UiScope;

public final class HomeSectionLambda implements Callback1 {
    public final int kind;
    public final Object subject;
    public final Context context;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor for kinds 0 and 1, storing its arguments positionally into subject and
     * first through fourth. For kind 0 the caller must pass a Launcher, two StateHolders and two
     * FileSavers. For kind 1 it must pass a UiScope, a SnackHost and three Strings.
     */
    public HomeSectionLambda(Object obj, Context context, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.subject = obj;
        this.context = context;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
        this.fourth = obj5;
    }

    /**
     * Fixed to kind 2, and it fills the slots out of parameter order. The UiScope goes into third,
     * the two StateHolders into first and second, the String into subject and the Scroller into
     * fourth.
     */
    public HomeSectionLambda(UiScope uiScope, StateHolder stateHolder, StateHolder stateHolder2, Context context, String str, Scroller scroller) {
        this.kind = 2;
        this.third = uiScope;
        this.first = stateHolder;
        this.second = stateHolder2;
        this.context = context;
        this.subject = str;
        this.fourth = scroller;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null argument throws NullPointerException on unboxing, here and in kind 1.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Launcher vpnLauncher = (Launcher) this.subject;
                StateHolder allowNotes = (StateHolder) this.first;
                StateHolder allowBatteryRule = (StateHolder) this.second;
                FileSaver launchSmart = (FileSaver) this.third;
                FileSaver requestNotify = (FileSaver) this.fourth;
                return HomeKt$HomeScreen$1$10.onSwitchChanged(vpnLauncher, this.context, allowNotes, allowBatteryRule, launchSmart, requestNotify, booleanValue);
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                UiScope uiScope = (UiScope) this.subject;
                SnackHost snack = (SnackHost) this.first;
                String str = (String) this.second;
                String newApps = (String) this.third;
                String on = (String) this.fourth;
                return MoreKt$SectionScreen$8$6.onSwitchChanged(uiScope, this.context, snack, str, newApps, on, booleanValue2);
            // Any kind besides 0 and 1 treats the argument as the picked line, which the call
            // passes last, after the Scroller.
            default:
                String line = (String) obj;
                String str2 = (String) this.subject;
                StateHolder pick = (StateHolder) this.first;
                UiScope picks = (UiScope) this.third;
                StateHolder lines = (StateHolder) this.second;
                Scroller scroll = (Scroller) this.fourth;
                return SpeedOrderKt$SpeedOrder$3.onLinePicked(str2, this.context, pick, picks, lines, scroll, line);
        }
    }
}
