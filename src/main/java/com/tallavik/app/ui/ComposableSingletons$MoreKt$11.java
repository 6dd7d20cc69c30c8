/*
 * Shows the review_move string as the label in a text button's row scope, skipping when the flags
 * and the composer allow it.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.RowScope;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$11 implements Function3 {
    public static final ComposableSingletons$MoreKt$11 INSTANCE = new ComposableSingletons$MoreKt$11();

    public ComposableSingletons$MoreKt$11() {
    }

    @Override // unnamed.Function3
    public Object invoke(Object rowScope, Object composer, Object num) {
        // Flags arrive boxed as any Number and are narrowed with intValue; other argument types
        // throw ClassCastException.
        invoke((RowScope) rowScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope TextButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Bit 0 clear and bit 4 set plus a skipping composer skip; i = 16 may skip, while i = 17
        // gives 17 and always draws.
        if ((i & 17) == 16 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            TextComposables.Text(StringResources.getString(composer, R.string.review_move), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
