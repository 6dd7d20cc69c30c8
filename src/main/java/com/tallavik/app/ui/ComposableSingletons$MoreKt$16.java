/*
 * Shows the battery_confirm_undo string inside an outlined button's row scope, or skips drawing
 * when the flags and the composer allow it.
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

final class ComposableSingletons$MoreKt$16 implements Function3 {
    public static final ComposableSingletons$MoreKt$16 INSTANCE = new ComposableSingletons$MoreKt$16();

    public ComposableSingletons$MoreKt$16() {
    }

    @Override // unnamed.Function3
    public Object invoke(Object rowScope, Object composer, Object num) {
        // Any Number is accepted for the flags and narrowed with intValue; other argument types
        // throw ClassCastException.
        invoke((RowScope) rowScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope OutlinedButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        // Skips only if i & 17 equals 16 and the composer is skipping: i = 16 may skip, while i =
        // 17 always draws the label.
        if ((i & 17) == 16 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            TextComposables.Text(StringResources.getString(composer, R.string.battery_confirm_undo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
