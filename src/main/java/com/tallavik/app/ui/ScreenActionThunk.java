/*
 * Stores the inputs of one of ten deferred screen actions in six shared slots and replays them as
 * a single call when invoke runs. Most constructors have a distinct parameter list that fixes kind
 * and puts each value in the slot invoke will cast it from. The seven-argument constructor takes
 * kind explicitly, and it is the only way to build kinds 7 and 8. Because host, subject, scope,
 * extra and otherState change type per kind, a constructor and its switch case must be edited
 * together.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.shield.CleanScan;
import com.tallavik.app.shield.History;
import com.tallavik.app.shield.Servers;

import java.util.List;

import unnamed.Action;
import unnamed.ComposeLambda;
import unnamed.FileSaver;
import unnamed.Launcher;
import unnamed.Scroller;
import unnamed.SnackHost;
import unnamed.StateHolder;
import unnamed.UiScope;

public final class ScreenActionThunk implements Action {
    public final int kind;
    /**
     * host holds the Context for every kind except 1, where it holds a StateHolder.
     */
    public final Object host;
    public final Object subject;
    public final Object scope;
    public final Object extra;
    public final StateHolder state;
    public final Object otherState;

    /**
     * Generic constructor. scope must be a UiScope, host a Context, extra a Scroller and
     * otherState a StateHolder. obj goes into subject and is cast to RuleBook for kind 7 or to
     * History.Entry for kind 8. Passing the wrong object for the chosen kind fails with
     * ClassCastException, but only when invoke runs.
     */
    public ScreenActionThunk(UiScope uiScope, StateHolder stateHolder, Context context, Object obj, StateHolder stateHolder2, Scroller scroller, int i) {
        this.kind = i;
        this.scope = uiScope;
        this.state = stateHolder;
        this.host = context;
        this.subject = obj;
        this.otherState = stateHolder2;
        this.extra = scroller;
    }

    /**
     * Kind 4 keeps the AppGroup in otherState and the ComposeLambda in extra, which is where case
     * 4 reads them.
     */
    public ScreenActionThunk(AppEntry appEntry, AppGroup appGroup, StateHolder stateHolder, ComposeLambda composeLambda, Context context, UiScope uiScope) {
        this.kind = 4;
        this.subject = appEntry;
        this.otherState = appGroup;
        this.state = stateHolder;
        this.extra = composeLambda;
        this.host = context;
        this.scope = uiScope;
    }

    /**
     * Kind 2 puts the third and fourth StateHolders into subject and scope. Case 2 then passes
     * them to saveIncident after otherState, followed by the Scroller.
     */
    public ScreenActionThunk(Context context, StateHolder stateHolder, StateHolder stateHolder2, StateHolder stateHolder3, StateHolder stateHolder4, Scroller scroller) {
        this.kind = 2;
        this.host = context;
        this.state = stateHolder;
        this.otherState = stateHolder2;
        this.subject = stateHolder3;
        this.scope = stateHolder4;
        this.extra = scroller;
    }

    /**
     * Kind 6 places its two Strings in scope and otherState, and the ComposeLambda in subject.
     */
    public ScreenActionThunk(ComposeLambda composeLambda, Context context, String str, StateHolder stateHolder, String str2, Scroller scroller) {
        this.kind = 6;
        this.subject = composeLambda;
        this.host = context;
        this.scope = str;
        this.state = stateHolder;
        this.otherState = str2;
        this.extra = scroller;
    }

    /**
     * Kind 1 puts the list in scope, the AppGroup in extra and the third StateHolder in host.
     */
    public ScreenActionThunk(ComposeLambda composeLambda, List list, AppGroup appGroup, StateHolder stateHolder, StateHolder stateHolder2, StateHolder stateHolder3) {
        this.kind = 1;
        this.subject = composeLambda;
        this.scope = list;
        this.extra = appGroup;
        this.state = stateHolder;
        this.otherState = stateHolder2;
        this.host = stateHolder3;
    }

    /**
     * Kind 3 stores the Launcher in subject and the third StateHolder in extra.
     */
    public ScreenActionThunk(Launcher launcher, UiScope uiScope, Context context, StateHolder stateHolder, StateHolder stateHolder2, StateHolder stateHolder3) {
        this.kind = 3;
        this.subject = launcher;
        this.scope = uiScope;
        this.host = context;
        this.state = stateHolder;
        this.otherState = stateHolder2;
        this.extra = stateHolder3;
    }

    /**
     * Kind 0 parks the SnackHost in extra and the Context in host.
     */
    public ScreenActionThunk(FileSaver fileSaver, UiScope uiScope, StateHolder stateHolder, StateHolder stateHolder2, SnackHost snackHost, Context context) {
        this.kind = 0;
        this.subject = fileSaver;
        this.scope = uiScope;
        this.state = stateHolder;
        this.otherState = stateHolder2;
        this.extra = snackHost;
        this.host = context;
    }

    /**
     * Kind 5 stores a Servers.Server in subject and spreads three StateHolders across state,
     * otherState and extra.
     */
    public ScreenActionThunk(Context context, Servers.Server server, UiScope uiScope, StateHolder stateHolder, StateHolder stateHolder2, StateHolder stateHolder3) {
        this.kind = 5;
        this.host = context;
        this.subject = server;
        this.scope = uiScope;
        this.state = stateHolder;
        this.otherState = stateHolder2;
        this.extra = stateHolder3;
    }

    /**
     * Kind 9 keeps the String in extra, which the default case casts back to String.
     */
    public ScreenActionThunk(Context context, CleanScan.Hog hog, UiScope uiScope, String str, StateHolder stateHolder, StateHolder stateHolder2) {
        this.kind = 9;
        this.host = context;
        this.subject = hog;
        this.scope = uiScope;
        this.extra = str;
        this.state = stateHolder;
        this.otherState = stateHolder2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppsKt$AppsScreen$5.openUsageSettings((FileSaver) this.subject, (UiScope) this.scope, this.state, (StateHolder) this.otherState, (SnackHost) this.extra, (Context) this.host);
            case 1:
                return AppsKt$GroupDetail$13.invokeLambda((ComposeLambda) this.subject, (List) this.scope, (AppGroup) this.extra, this.state, (StateHolder) this.otherState, (StateHolder) this.host);
            case 2:
                return CyberPagesKt$IncidentsPage$6.saveIncident((Context) this.host, this.state, (StateHolder) this.otherState, (StateHolder) this.subject, (StateHolder) this.scope, (Scroller) this.extra);
            case 3:
                return HomeKt$HomeScreen$1$9$words$1.hapticAndLaunch((Launcher) this.subject, (UiScope) this.scope, (Context) this.host, this.state, (StateHolder) this.otherState, (StateHolder) this.extra);
            case 4:
                return MoreKt$ReviewList$7$4.clearMovingAndPlace((AppEntry) this.subject, (AppGroup) this.otherState, this.state, (ComposeLambda) this.extra, (Context) this.host, (UiScope) this.scope);
            case 5:
                return Stage3Kt$VpnPage$5$1.forwardLambda((Context) this.host, (Servers.Server) this.subject, (UiScope) this.scope, this.state, (StateHolder) this.otherState, (StateHolder) this.extra);
            case 6:
                return Stage4Kt$RulesPage$4$2.applyPresetAndNotify((ComposeLambda) this.subject, (Context) this.host, (String) this.scope, this.state, (String) this.otherState, (Scroller) this.extra);
            case 7:
                return Stage4Kt$RulesPage$5$2.startRulesImport((UiScope) this.scope, this.state, (Context) this.host, (RuleBook) this.subject, (StateHolder) this.otherState, (Scroller) this.extra);
            case 8:
                return Stage4Kt$RulesPage$6$2.dispatchRulesClick((UiScope) this.scope, this.state, (Context) this.host, (History.Entry) this.subject, (StateHolder) this.otherState, (Scroller) this.extra);
            // The default covers kind 9 and any number not listed, such as 10 or -1 passed through
            // the generic constructor. Those values would then fail the CleanScan.Hog cast.
            default:
                return Stage7Kt$Hogs$2$1.blockHog((Context) this.host, (CleanScan.Hog) this.subject, (UiScope) this.scope, (String) this.extra, this.state, (StateHolder) this.otherState);
        }
    }
}
