/*
 * Shows the sm_review_title string resource as text, taking only a composer and change flags
 * because it has no receiver scope.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$ShrinkPageKt$5 implements ComposeLambda {
    public static final ComposableSingletons$ShrinkPageKt$5 INSTANCE;

    public ComposableSingletons$ShrinkPageKt$5() {
    }

    static {
        ComposableSingletons$ShrinkPageKt$5 composableSingletons$ShrinkPageKt$5 = new ComposableSingletons$ShrinkPageKt$5();
        INSTANCE = composableSingletons$ShrinkPageKt$5;
    }

    @Override
    public Object invoke(Object obj, Object obj1) {
        // Casting to Composer and unboxing obj1 fail with ClassCastException or
        // NullPointerException on wrong or null input.
        invoke((Composer) obj, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // This two-argument lambda tests mask 3, not 17: $changed 2 with skipping on skips, while
        // 0, 1 or 3 draws the title.
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.sm_review_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
