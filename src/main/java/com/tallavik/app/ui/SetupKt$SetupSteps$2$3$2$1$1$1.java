package com.tallavik.app.ui;

import com.tallavik.app.rules.ProfileDoc;
import com.tallavik.app.rules.RuleBook;
import unnamed.Unit;

/**
 * Rule change of the style step: writes the chosen style's preset into the rules.
 */
final class SetupKt$SetupSteps$2$3$2$1$1$1 {
    public static RuleBook c(RuleBook book, String chosen) {
        return ProfileDoc.INSTANCE.preset(book, chosen);
    }
}
