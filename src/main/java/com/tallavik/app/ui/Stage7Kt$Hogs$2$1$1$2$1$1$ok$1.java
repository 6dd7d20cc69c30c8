package com.tallavik.app.ui;

import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.shield.CleanScan;
import unnamed.Unit;

/**
 * Rule change of a hog's block (HogDisableRunner): blocks the app.
 */
final class Stage7Kt$Hogs$2$1$1$2$1$1$ok$1 {
    public static RuleBook applyHog(CleanScan.Hog hog, RuleBook book) {
        return book.setApp(hog.getId(), false);
    }
}
