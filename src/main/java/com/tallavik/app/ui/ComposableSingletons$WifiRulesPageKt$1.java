/*
 * Draws the wifi_rules_allow string as button text. The object holds no fields and is shared
 * through INSTANCE. The Object-typed invoke unboxes its three arguments and delegates to the typed
 * invoke, which draws or skips depending on the change bits and the composer.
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

final class ComposableSingletons$WifiRulesPageKt$1 implements Function3 {
    public static final ComposableSingletons$WifiRulesPageKt$1 INSTANCE = new ComposableSingletons$WifiRulesPageKt$1();

    public ComposableSingletons$WifiRulesPageKt$1() {
    }

    @Override
    public Object invoke(Object buttonScope, Object composer, Object num) {
        // Casting to ButtonScope, Composer and Number happens before any drawing. The caller
        // always receives Unit.INSTANCE.
        invoke((ButtonScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // Skips only when i & 17 is exactly 16 and the composer is skipping. For example, i=16
        // skips under skipping, while i=17 or i=0 always draws.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.text(StringResources.stringResource(composer, R.string.wifi_rules_allow), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
