/*
 * Emits one Text holding the more_search string resource, or skips the group when the flags and
 * the composer allow it.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function2;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$19 implements Function2 {
    public static final ComposableSingletons$MoreKt$19 INSTANCE = new ComposableSingletons$MoreKt$19();

    public ComposableSingletons$MoreKt$19() {
    }

    @Override // unnamed.Function2
    public Object invoke(Object composer, Object num) {
        // The boxed flags may be any Number and are narrowed with intValue before the typed call.
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Draws unless i & 3 equals 2 and the composer is skipping; i = 2 skips while skipping, i
        // = 1 always draws.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.Text(StringResources.getString(composer, R.string.more_search), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
