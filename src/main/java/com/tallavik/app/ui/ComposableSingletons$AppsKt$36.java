/*
 * Supplies a text button's content: one label read from the overrides_keep string resource.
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

final class ComposableSingletons$AppsKt$36 implements Function3 {
    /**
     * One instance is enough because the class holds no state.
     */
    public static final ComposableSingletons$AppsKt$36 INSTANCE = new ComposableSingletons$AppsKt$36();

    public ComposableSingletons$AppsKt$36() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope buttonScope, Composer composer, int i) {
        // Throws, naming the receiver, if the button scope is null; this runs before the skip
        // test.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        // Skip path only when i & 17 == 16 and the composer is skipping; i = 0 or 17 draws the
        // label.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.Text(StringResources.getString(composer, R.string.overrides_keep), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
