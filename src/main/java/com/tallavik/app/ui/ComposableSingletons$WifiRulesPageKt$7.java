/*
 * Shows the wifi_rules_remove string as a button label. The body is stateless and shared through
 * INSTANCE. The generic three-argument invoke unboxes its inputs and calls the typed invoke, which
 * draws the text or skips the group depending on the change bits.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.ButtonScope;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$WifiRulesPageKt$7 implements Function3 {
    public static final ComposableSingletons$WifiRulesPageKt$7 INSTANCE = new ComposableSingletons$WifiRulesPageKt$7();

    public ComposableSingletons$WifiRulesPageKt$7() {
    }

    @Override
    public Object invoke(Object buttonScope, Object composer, Object num) {
        // The casts expect a scope, a composer and a Number, in that order, or throw
        // ClassCastException. The result is always Unit.INSTANCE.
        invoke((ButtonScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope OutlinedButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        // Drawing is skipped only when bit 4 of i is set, bit 0 is clear, and getSkipping() is
        // true. For example, i=48 may skip, while i=1 draws.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.text(StringResources.stringResource(composer, R.string.wifi_rules_remove), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
