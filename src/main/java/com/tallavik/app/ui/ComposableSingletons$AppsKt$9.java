/*
 * Supplies an outlined button's content: one label read from the add_apps string resource.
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

final class ComposableSingletons$AppsKt$9 implements Function3 {
    public static final ComposableSingletons$AppsKt$9 INSTANCE = new ComposableSingletons$AppsKt$9();

    public ComposableSingletons$AppsKt$9() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope buttonScope, Composer composer, int i) {
        // The receiver check names an outlined button scope, unlike the text button lambdas, and
        // fails if the scope is null.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
        // Skips only for i & 17 == 16 with the composer skipping; i = 16 skips, i = 17 draws the
        // label.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.Text(StringResources.getString(composer, R.string.add_apps), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
