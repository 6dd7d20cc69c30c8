/*
 * Renders a text body from the outside_ask_body string resource, stateless, with a composer and an
 * int flag value as inputs.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$AppsKt$7 implements ComposeLambda {
    public static final ComposableSingletons$AppsKt$7 INSTANCE = new ComposableSingletons$AppsKt$7();

    public ComposableSingletons$AppsKt$7() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the int argument and returns Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skips only when i & 3 equals 2 and the composer is skipping; i = 1 draws the body.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.Text(StringResources.getString(composer, R.string.outside_ask_body), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
