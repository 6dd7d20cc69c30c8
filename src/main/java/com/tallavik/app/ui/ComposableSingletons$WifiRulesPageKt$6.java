/*
 * Draws the wifi_rules_add string resource as button text. The object holds no state and is reused
 * through INSTANCE. The Object-typed invoke casts the scope, composer and boxed int, then
 * delegates to the typed invoke, which either emits the label or skips to the group end.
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

final class ComposableSingletons$WifiRulesPageKt$6 implements Function3 {
    public static final ComposableSingletons$WifiRulesPageKt$6 INSTANCE = new ComposableSingletons$WifiRulesPageKt$6();

    public ComposableSingletons$WifiRulesPageKt$6() {
    }

    @Override
    public Object invoke(Object buttonScope, Object composer, Object num) {
        // A non-Number third argument fails the cast before anything is drawn. The return value is
        // always Unit.INSTANCE.
        invoke((ButtonScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope OutlinedButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        // The skip branch needs i & 17 to be exactly 16 and a skipping composer. For example, i=16
        // may skip, while i=0 or i=17 always draws the label.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.text(StringResources.stringResource(composer, R.string.wifi_rules_add), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
