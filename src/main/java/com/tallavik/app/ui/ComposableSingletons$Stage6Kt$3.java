/*
 * Fills a button's content slot with one line of text, the string resource link_check, and shares
 * a single stateless instance through INSTANCE.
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

final class ComposableSingletons$Stage6Kt$3 implements Function3 {
    public static final ComposableSingletons$Stage6Kt$3 INSTANCE = new ComposableSingletons$Stage6Kt$3();

    public ComposableSingletons$Stage6Kt$3() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope button, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(button, "$this$Button");
        // Skips only when the masked value equals 16 and the composer reports it is skipping; for
        // example $changed 16 gives 16 & 17 = 16, while 17 gives 17 and always draws.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.link_check), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
