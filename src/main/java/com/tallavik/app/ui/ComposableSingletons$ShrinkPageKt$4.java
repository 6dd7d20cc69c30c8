/*
 * TextButton content that draws the cancel string resource as its label, skipping the group when
 * the flags show nothing changed and the composer is skipping.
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

final class ComposableSingletons$ShrinkPageKt$4 implements Function3 {
    public static final ComposableSingletons$ShrinkPageKt$4 INSTANCE;

    public ComposableSingletons$ShrinkPageKt$4() {
    }

    static {
        ComposableSingletons$ShrinkPageKt$4 composableSingletons$ShrinkPageKt$4 = new ComposableSingletons$ShrinkPageKt$4();
        INSTANCE = composableSingletons$ShrinkPageKt$4;
    }

    @Override
    public Object invoke(Object obj, Object obj1, Object obj2) {
        invoke((ButtonScope) obj, (Composer) obj1, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope $this$TextButton, Composer $composer, int $changed) {
        // The receiver must be non-null even though it goes unused here; the check runs before any
        // drawing.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Masking with 17 tests bits 0 and 4 together: 16 means unchanged and may skip, while any
        // other result, such as 0, 1 or 17, draws.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
