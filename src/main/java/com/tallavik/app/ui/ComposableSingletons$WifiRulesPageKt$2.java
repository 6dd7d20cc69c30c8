/*
 * Shows the wifi_rules_always string resource inside a button. The body is stateless and reused
 * through INSTANCE. The generic invoke casts the scope, composer and boxed int, then calls the
 * typed invoke, which draws the label or skips the whole group.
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

final class ComposableSingletons$WifiRulesPageKt$2 implements Function3 {
    public static final ComposableSingletons$WifiRulesPageKt$2 INSTANCE = new ComposableSingletons$WifiRulesPageKt$2();

    public ComposableSingletons$WifiRulesPageKt$2() {
    }

    @Override
    public Object invoke(Object buttonScope, Object composer, Object num) {
        // A non-Number third argument throws ClassCastException before the typed invoke runs. The
        // return value is always Unit.INSTANCE.
        invoke((ButtonScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope OutlinedButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        // The text is skipped only when bit 4 of i is set, bit 0 is clear, and getSkipping() is
        // true. For example, i=16 may skip, while i=1 or i=17 draws.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.text(StringResources.stringResource(composer, R.string.wifi_rules_always), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
