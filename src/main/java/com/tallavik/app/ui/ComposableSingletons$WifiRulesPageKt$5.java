/*
 * Draws the wifi_rules_type string resource as a two-argument body with no receiver scope. The
 * body is stateless and shared through INSTANCE. The generic invoke unboxes the int and calls the
 * typed invoke.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$WifiRulesPageKt$5 implements ComposeLambda {
    public static final ComposableSingletons$WifiRulesPageKt$5 INSTANCE = new ComposableSingletons$WifiRulesPageKt$5();

    public ComposableSingletons$WifiRulesPageKt$5() {
    }

    @Override
    public Object invoke(Object composer, Object num) {
        // The composer must be a Composer and the second argument a Number, or the cast throws.
        // The result is always Unit.INSTANCE.
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Here only two bits are tested. Skipping happens when i & 3 is 2 and the composer is
        // skipping, so i=2 or i=6 may skip while i=0 or i=3 draws.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.text(StringResources.stringResource(composer, R.string.wifi_rules_type), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
