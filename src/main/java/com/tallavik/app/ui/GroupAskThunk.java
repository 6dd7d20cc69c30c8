/*
 * Stores a GroupAsk, four strings, a state holder, a scope, a context and a snack host, and
 * replays them later as one call. invoke passes the same nine values in the same order to either
 * the disallow or the allow handler, depending on kind.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.SnackHost;
import unnamed.StateHolder;
import unnamed.UiScope;

public final class GroupAskThunk implements Action {
    public final int kind;
    public final GroupAsk ask;
    public final String text;
    public final StateHolder state;
    public final UiScope scope;
    public final Context context;
    public final SnackHost snackHost;
    public final String text2;
    public final String text3;
    public final String text4;

    public GroupAskThunk(GroupAsk groupAsk, String str, StateHolder stateHolder, UiScope uiScope, Context context, SnackHost snackHost, String str2, String str3, String str4, int i) {
        this.kind = i;
        this.ask = groupAsk;
        this.text = str;
        this.state = stateHolder;
        this.scope = uiScope;
        this.context = context;
        this.snackHost = snackHost;
        this.text2 = str2;
        this.text3 = str3;
        this.text4 = str4;
    }

    @Override
    public final Object invoke() {
        // The locals are renamed but keep the constructor's order in the call. text follows the
        // ask, then come the state, scope, context and snack host, and text2, text3 and text4 come
        // last.
        int i = this.kind;
        GroupAsk groupAsk = this.ask;
        String str = this.text3;
        String str2 = this.text4;
        String str3 = this.text2;
        Context context = this.context;
        UiScope uiScope = this.scope;
        StateHolder stateHolder = this.state;
        String str4 = this.text;
        SnackHost snackHost = this.snackHost;
        switch (i) {
            // Only kind 0 disallows. Every other value allows, not just 1, so an unexpected number
            // takes the allow path.
            case 0:
                return AppsKt$AppsScreen$7$2.applyGroupDisallow(groupAsk, str4, stateHolder, uiScope, context, snackHost, str3, str, str2);
            default:
                return AppsKt$AppsScreen$7$2.applyGroupAllow(groupAsk, str4, stateHolder, uiScope, context, snackHost, str3, str, str2);
        }
    }
}
