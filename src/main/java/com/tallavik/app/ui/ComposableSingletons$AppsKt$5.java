/*
 * Fills a text button with a label from the outside_ask_yes string resource.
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

final class ComposableSingletons$AppsKt$5 implements Function3 {
    /**
     * A single shared instance suffices, as the class keeps no fields.
     */
    public static final ComposableSingletons$AppsKt$5 INSTANCE = new ComposableSingletons$AppsKt$5();

    public ComposableSingletons$AppsKt$5() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope buttonScope, Composer composer, int i) {
        // Fails fast with the receiver's name when the button scope is null.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        // Skips only for i & 17 == 16 with the composer skipping; i = 0 draws even when skipping
        // is on.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.Text(StringResources.getString(composer, R.string.outside_ask_yes), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
