package com.tallavik.app.ui;

import com.tallavik.app.rules.ProfileDoc;
import com.tallavik.app.rules.RuleBook;
import unnamed.Unit;

/**
 * Rule change of the preset question (PresetApplyButton): writes the named preset into the rules.
 */
final class Stage4Kt$RulesPage$4$2 {
    public static RuleBook b(RuleBook book, String name) {
        return ProfileDoc.INSTANCE.preset(book, name);
    }
}
