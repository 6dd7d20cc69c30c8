/*
 * TextButton content that draws the sm_go string resource as its label, or skips the group when
 * told nothing changed and the composer is skipping.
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

final class ComposableSingletons$ShrinkPageKt$3 implements Function3 {
    public static final ComposableSingletons$ShrinkPageKt$3 INSTANCE;

    public ComposableSingletons$ShrinkPageKt$3() {
    }

    static {
        ComposableSingletons$ShrinkPageKt$3 composableSingletons$ShrinkPageKt$3 = new ComposableSingletons$ShrinkPageKt$3();
        INSTANCE = composableSingletons$ShrinkPageKt$3;
    }

    @Override
    public Object invoke(Object obj, Object obj1, Object obj2) {
        invoke((ButtonScope) obj, (Composer) obj1, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope $this$TextButton, Composer $composer, int $changed) {
        // A null receiver is rejected before the label is read, even though the body never touches
        // the receiver.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // For example, $changed 16 gives 16 & 17 = 16, so it skips if the composer is skipping;
        // $changed 17 gives 17 and the label is drawn.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.sm_go), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
