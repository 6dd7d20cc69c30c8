/*
 * Supplies a text button's content: a single label from the overrides_replace string resource.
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

final class ComposableSingletons$AppsKt$37 implements Function3 {
    public static final ComposableSingletons$AppsKt$37 INSTANCE = new ComposableSingletons$AppsKt$37();

    public ComposableSingletons$AppsKt$37() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Casts the three untyped arguments, unboxing the last to int, and returns Unit.
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope buttonScope, Composer composer, int i) {
        // A null button scope fails here with the receiver's name before any composing.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        // Draws unless i & 17 equals 16 while skipping; for i = 48, 48 & 17 = 16, so a skipping
        // composer skips.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.Text(StringResources.getString(composer, R.string.overrides_replace), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
