package com.tallavik.app.ui;

import com.tallavik.app.rules.ProfileDoc;
import com.tallavik.app.rules.RuleBook;
import unnamed.Unit;
import android.content.Context;
import com.tallavik.app.R;
import kotlin.jvm.functions.Function1;
import unnamed.ComposeLambda;
import unnamed.Scroller;
import unnamed.StateHolder;

/**
 * Rule change of the preset question (PresetApplyButton): writes the named preset into the rules.
 */
final class Stage4Kt$RulesPage$4$2 {
    public static RuleBook b(RuleBook book, String name) {
        return ProfileDoc.INSTANCE.preset(book, name);
    }
    // Confirm button of the preset question (PresetApplyButton): clears the question, then applies the preset with a line naming it.
    public static Unit applyPresetAndNotify(ComposeLambda edit, Context context, String label, StateHolder preset, String name, Scroller revision) {
        preset.setValue(null);
        edit.invoke(context.getString(R.string.preset_done, label), (Function1<RuleBook, RuleBook>) book -> b(book, name));
        return Unit.INSTANCE;
    }
}
