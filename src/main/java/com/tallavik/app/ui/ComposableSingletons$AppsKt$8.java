/*
 * Draws the back icon from ScrollModifiers with its content description read from the back string
 * resource.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.IconButtons;
import unnamed.ScrollModifiers;
import unnamed.StringResources;
import unnamed.Unit;

final class ComposableSingletons$AppsKt$8 implements ComposeLambda {
    public static final ComposableSingletons$AppsKt$8 INSTANCE = new ComposableSingletons$AppsKt$8();

    public ComposableSingletons$AppsKt$8() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skips only when i & 3 equals 2 and the composer is skipping.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // The description string is looked up again on every pass that is not skipped.
            IconButtons.Icon(ScrollModifiers.getBackIcon(), StringResources.getString(composer, R.string.back), null, 0L, composer, 0, 12);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
