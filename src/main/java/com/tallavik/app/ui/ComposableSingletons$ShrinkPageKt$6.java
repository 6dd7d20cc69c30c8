/*
 * OutlinedButton content whose label is the sm_stop string resource. It skips its group when the
 * flags show no change and the composer is skipping.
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

final class ComposableSingletons$ShrinkPageKt$6 implements Function3 {
    public static final ComposableSingletons$ShrinkPageKt$6 INSTANCE;

    public ComposableSingletons$ShrinkPageKt$6() {
    }

    static {
        ComposableSingletons$ShrinkPageKt$6 composableSingletons$ShrinkPageKt$6 = new ComposableSingletons$ShrinkPageKt$6();
        INSTANCE = composableSingletons$ShrinkPageKt$6;
    }

    @Override
    public Object invoke(Object obj, Object obj1, Object obj2) {
        invoke((ButtonScope) obj, (Composer) obj1, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope $this$OutlinedButton, Composer $composer, int $changed) {
        // The receiver is null-checked before anything else, though the body never uses it.
        Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
        // A $changed of 16 makes 16 & 17 equal 16, so the label is skipped only if the composer is
        // also skipping; 17 yields 17 and forces drawing.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.sm_stop), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
