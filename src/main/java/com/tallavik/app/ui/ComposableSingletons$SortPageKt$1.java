/*
 * Button content that draws the sort_card_button string resource as its label. It skips its group
 * when the flags show no change and the composer is skipping.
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

final class ComposableSingletons$SortPageKt$1 implements Function3 {
    public static final ComposableSingletons$SortPageKt$1 INSTANCE;

    public ComposableSingletons$SortPageKt$1() {
    }

    static {
        ComposableSingletons$SortPageKt$1 composableSingletons$SortPageKt$1 = new ComposableSingletons$SortPageKt$1();
        INSTANCE = composableSingletons$SortPageKt$1;
    }

    @Override
    public Object invoke(Object obj, Object obj1, Object obj2) {
        invoke((ButtonScope) obj, (Composer) obj1, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope $this$Button, Composer $composer, int $changed) {
        // The receiver is checked against null before any drawing, even though the body never
        // reads it.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Mask 17 tests bits 0 and 4: only a masked 16 with skipping on skips, so $changed 1 or 17
        // always draws the label.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.sort_card_button), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
