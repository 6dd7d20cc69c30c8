/*
 * OutlinedButton content that draws the check_again string resource. It skips its group when the
 * caller's flags report no change and the composer is skipping.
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

final class ComposableSingletons$ShrinkPageKt$7 implements Function3 {
    public static final ComposableSingletons$ShrinkPageKt$7 INSTANCE;

    public ComposableSingletons$ShrinkPageKt$7() {
    }

    static {
        ComposableSingletons$ShrinkPageKt$7 composableSingletons$ShrinkPageKt$7 = new ComposableSingletons$ShrinkPageKt$7();
        INSTANCE = composableSingletons$ShrinkPageKt$7;
    }

    @Override
    public Object invoke(Object obj, Object obj1, Object obj2) {
        invoke((ButtonScope) obj, (Composer) obj1, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope $this$OutlinedButton, Composer $composer, int $changed) {
        // The receiver is checked against null before any work, even though this body ignores it.
        Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
        // Bits 0 and 4 decide: only a masked value of 16 with a skipping composer skips, so
        // $changed 0, 1 or 17 draws the label.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.check_again), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
