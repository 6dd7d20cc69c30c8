/*
 * Holds the arguments for one of two deferred screen actions: applying a rule to an app entry
 * within a group, or handling a pin click. The constructor used fixes kind. The six Object slots
 * hold different types for each kind, so invoke must cast them back in the order the matching
 * constructor stored them. Context, scope and state are common to both paths and kept as typed
 * fields.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.AppEntry;

import unnamed.Action;
import unnamed.SnackHost;
import unnamed.StateHolder;
import unnamed.UiScope;

public final class AppsScreenThunk implements Action {
    public final int kind;
    public final Context context;
    public final Object first;
    public final Object second;
    public final UiScope scope;
    public final StateHolder state;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Takes a Context, a UiScope and seven StateHolders, and sets kind 1. The first StateHolder
     * goes into state, and the remaining six go into first through sixth in order.
     */
    public AppsScreenThunk(Context context, UiScope uiScope, StateHolder stateHolder, StateHolder stateHolder2, StateHolder stateHolder3, StateHolder stateHolder4, StateHolder stateHolder5, StateHolder stateHolder6, StateHolder stateHolder7) {
        this.kind = 1;
        this.context = context;
        this.scope = uiScope;
        this.state = stateHolder;
        this.first = stateHolder2;
        this.second = stateHolder3;
        this.third = stateHolder4;
        this.fourth = stateHolder5;
        this.fifth = stateHolder6;
        this.sixth = stateHolder7;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads first through sixth as AppEntry, AppGroup, SnackHost and three
                // Strings, matching the assignments in the constructor that sets kind 0.
                AppEntry appEntry = (AppEntry) this.first;
                AppGroup appGroup = (AppGroup) this.second;
                SnackHost snackHost = (SnackHost) this.third;
                String str = (String) this.fourth;
                String str2 = (String) this.fifth;
                String str3 = (String) this.sixth;
                return AppsKt$AppsScreen$9$4.applyRule(this.context, appEntry, appGroup, this.scope, this.state, snackHost, str, str2, str3);
            // Kind 1 is the only other value either constructor produces, and here all six slots
            // hold StateHolders.
            default:
                StateHolder stateHolder = (StateHolder) this.first;
                StateHolder stateHolder2 = (StateHolder) this.second;
                StateHolder stateHolder3 = (StateHolder) this.third;
                StateHolder stateHolder4 = (StateHolder) this.fourth;
                StateHolder stateHolder5 = (StateHolder) this.fifth;
                StateHolder stateHolder6 = (StateHolder) this.sixth;
                return Stage10Kt$PinSection$9.onPinClick(this.context, this.scope, this.state, stateHolder, stateHolder2, stateHolder3, stateHolder4, stateHolder5, stateHolder6);
        }
    }

    /**
     * Sets kind 0 and stores the AppEntry, AppGroup, SnackHost and three strings into first
     * through sixth in that order.
     */
    public AppsScreenThunk(Context context, AppEntry appEntry, AppGroup appGroup, UiScope uiScope, StateHolder stateHolder, SnackHost snackHost, String str, String str2, String str3) {
        this.kind = 0;
        this.context = context;
        this.first = appEntry;
        this.second = appGroup;
        this.scope = uiScope;
        this.state = stateHolder;
        this.third = snackHost;
        this.fourth = str;
        this.fifth = str2;
        this.sixth = str3;
    }
}
