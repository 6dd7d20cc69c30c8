/*
 * Draws the wifi_rules_add_this string as the content of a button. The object has no fields and is
 * reused through INSTANCE. The generic invoke casts its three arguments and calls the typed
 * invoke, which draws the label or skips based on the change bits.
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

final class ComposableSingletons$WifiRulesPageKt$4 implements Function3 {
    public static final ComposableSingletons$WifiRulesPageKt$4 INSTANCE = new ComposableSingletons$WifiRulesPageKt$4();

    public ComposableSingletons$WifiRulesPageKt$4() {
    }

    @Override
    public Object invoke(Object buttonScope, Object composer, Object num) {
        // Arguments of the wrong type throw ClassCastException here. Otherwise the caller always
        // gets Unit.INSTANCE.
        invoke((ButtonScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // The text is skipped only when i & 17 is 16 and getSkipping() is true. For example, i=16
        // under skipping skips, while i=17 always draws.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.text(StringResources.stringResource(composer, R.string.wifi_rules_add_this), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
