package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.rules.RuleBook;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.Scroller;
import unnamed.StateHolder;
import unnamed.UiScope;
import unnamed.Unit;

/**
 * Confirm button of the import question (RulesPage): closes the question and imports the read rules off
 * the main thread; a refusal or the imported line becomes the message.
 */
final class Stage4Kt$RulesPage$5$2 {
    public static Unit startRulesImport(UiScope scope, StateHolder askedImport, Context context, RuleBook read, StateHolder message,
            Scroller revision) {
        askedImport.setValue(null);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            String refusal = RefusalRulesImport.INSTANCE.run(context, read);
            message.setValue(refusal.isEmpty() ? context.getString(R.string.rules_imported) : refusal);
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
