/*
 * Supplies a text button's content: a label from the cancel string resource, with no state kept
 * between calls.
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

final class ComposableSingletons$AppsKt$38 implements Function3 {
    public static final ComposableSingletons$AppsKt$38 INSTANCE = new ComposableSingletons$AppsKt$38();

    public ComposableSingletons$AppsKt$38() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope buttonScope, Composer composer, int i) {
        // Rejects a null button scope up front, naming the receiver in the error.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        // Skips only when i & 17 is 16 and the composer is skipping; i = 16 skips, i = 1 draws.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.Text(StringResources.getString(composer, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
