package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.rules.RuleBook;
import unnamed.Unit;
import unnamed.hq0;

/**
 * Block button of a suggested app (SuggestionsPageLambda): the message is filled with the label before
 * edit is called, and the rule change is handed over as a function for edit to apply (b: always passes
 * false to setApp for this id).
 */
final class Stage6Kt$SuggestionsPage$6$1 {
    public static Unit applySuggestion(hq0 edit, Context context, String label, String id) {
        edit.invoke(context.getString(R.string.suggest_blocked_done, label), new StringIntCallback(id, 11));
        return Unit.INSTANCE;
    }

    public static RuleBook b(RuleBook book, String id) {
        return book.setApp(id, false);
    }
}
