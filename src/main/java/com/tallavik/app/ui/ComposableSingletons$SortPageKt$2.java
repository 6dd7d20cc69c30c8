/*
 * Draws the icon returned by ScrollModifiers.arrowBack, with the back string resource as its
 * second argument, or skips its group when unchanged and skipping.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.IconComposables;
import unnamed.ScrollModifiers;
import unnamed.StringResources;
import unnamed.Unit;

final class ComposableSingletons$SortPageKt$2 implements ComposeLambda {
    public static final ComposableSingletons$SortPageKt$2 INSTANCE;

    public ComposableSingletons$SortPageKt$2() {
    }

    static {
        ComposableSingletons$SortPageKt$2 composableSingletons$SortPageKt$2 = new ComposableSingletons$SortPageKt$2();
        INSTANCE = composableSingletons$SortPageKt$2;
    }

    @Override
    public Object invoke(Object obj, Object obj1) {
        // Wrong argument types throw ClassCastException, and a null obj1 throws
        // NullPointerException when unboxed.
        invoke((Composer) obj, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Only the low two bits matter here: a value of 2 with a skipping composer skips, while 0,
        // 1 or 3 draws the icon.
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            IconComposables.Icon(ScrollModifiers.arrowBack(), StringResources.stringResource($composer, R.string.back), null, 0L, $composer, 0, 12);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
