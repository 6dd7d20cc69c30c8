/*
 * OutlinedButton content showing the sm_video_check string resource. Its flag check lets an
 * unchanged, skipping call jump straight to the end of its group.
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

final class ComposableSingletons$ShrinkPageKt$2 implements Function3 {
    public static final ComposableSingletons$ShrinkPageKt$2 INSTANCE;

    public ComposableSingletons$ShrinkPageKt$2() {
    }

    static {
        ComposableSingletons$ShrinkPageKt$2 composableSingletons$ShrinkPageKt$2 = new ComposableSingletons$ShrinkPageKt$2();
        INSTANCE = composableSingletons$ShrinkPageKt$2;
    }

    @Override
    public Object invoke(Object obj, Object obj1, Object obj2) {
        invoke((ButtonScope) obj, (Composer) obj1, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope $this$OutlinedButton, Composer $composer, int $changed) {
        // The receiver is checked against null first, although the body draws text without using
        // it.
        Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
        // Bit 4 set and bit 0 clear means nothing changed: $changed 16 with skipping on skips,
        // whereas 17, 0 or 1 always draws the label.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.sm_video_check), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
