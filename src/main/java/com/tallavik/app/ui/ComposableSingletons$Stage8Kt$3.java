/*
 * Draws the news_title string formatted with the single argument "1.6.5", as a two-argument
 * content block without a receiver, shared as INSTANCE.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.ComposeLambda;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$Stage8Kt$3 implements ComposeLambda {
    public static final ComposableSingletons$Stage8Kt$3 INSTANCE = new ComposableSingletons$Stage8Kt$3();

    public ComposableSingletons$Stage8Kt$3() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Two-argument bridge: casts the composer, unboxes the change flags and always returns
        // Unit.INSTANCE.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // With mask 3 the block may skip only for a masked value of 2; for example $changed 2 can
        // skip, while 3 or 0 draws.
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource(R.string.news_title, new Object[]{"1.6.5"}, $composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
