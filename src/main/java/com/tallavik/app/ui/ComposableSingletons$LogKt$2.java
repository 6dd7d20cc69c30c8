/*
 * Holds the label body of the log screen's clear button as one shared instance, reused on every
 * composition.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.RowScope;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

/**
 * Clear button content of the log screen: the localized clear label.
 */
final class ComposableSingletons$LogKt$2 implements Function3 {
    public static final ComposableSingletons$LogKt$2 INSTANCE = new ComposableSingletons$LogKt$2();

    public ComposableSingletons$LogKt$2() {
    }

    @Override // unnamed.Function3
    public Object invoke(Object receiver, Object composer, Object num) {
        invoke((RowScope) receiver, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope TextButton, Composer composer, int i) {
        // Rejects a null receiver before anything is drawn.
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Skips only when the flag bits match and the composer is skipping; otherwise the label is
        // drawn again.
        if ((i & 17) == 16 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // The string is read through the composer, so it follows the current configuration.
            TextComposables.Text(StringResources.getString(composer, R.string.log_clear), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
