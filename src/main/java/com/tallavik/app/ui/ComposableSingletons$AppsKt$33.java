/*
 * Supplies the content of a text button: a label read from the in_use_not_now string resource,
 * drawn in the button's scope.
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

final class ComposableSingletons$AppsKt$33 implements Function3 {
    public static final ComposableSingletons$AppsKt$33 INSTANCE = new ComposableSingletons$AppsKt$33();

    public ComposableSingletons$AppsKt$33() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope buttonScope, Composer composer, int i) {
        // Fails at once with the receiver's name if the button scope is null, before anything is
        // composed.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        // Skips only when i & 17 is 16 and the composer is skipping; i = 16 skips, i = 17 draws.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.Text(StringResources.getString(composer, R.string.in_use_not_now), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
