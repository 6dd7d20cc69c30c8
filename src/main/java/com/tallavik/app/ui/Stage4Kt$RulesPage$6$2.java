package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.shield.History;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.Scroller;
import unnamed.StateHolder;
import unnamed.UiScope;
import unnamed.Unit;

/**
 * Restore button of a history entry (RulesRestoreButton): closes the entry and restores it off the main
 * thread; a refusal or the restored line with the entry's time becomes the message (refreshRulesMessage).
 */
final class Stage4Kt$RulesPage$6$2 {
    public static Unit dispatchRulesClick(UiScope scope, StateHolder shown, Context context, History.Entry entry, StateHolder message,
            Scroller revision) {
        shown.setValue(null);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            String refusal = RulesRefusalKt.rulesRefusal(context, entry);
            message.setValue(refusal.isEmpty() ? context.getString(R.string.history_restored, Stage4Kt.clock(entry.getTime())) : refusal);
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
