/*
 * Renders one text label taken from the cap_per_month string resource; the lambda holds no state,
 * so its single instance is shared.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$AppsKt$32 implements ComposeLambda {
    public static final ComposableSingletons$AppsKt$32 INSTANCE = new ComposableSingletons$AppsKt$32();

    public ComposableSingletons$AppsKt$32() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Adapts the untyped call: unboxes the int and returns Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Draws unless i & 3 is 2 while the composer is skipping; for i = 6, 6 & 3 = 2, so it
        // skips.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.Text(StringResources.getString(composer, R.string.cap_per_month), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
