/*
 * Button content that shows the sm_look string resource as text. It skips its group when the flags
 * say nothing changed and the composer is skipping.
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

final class ComposableSingletons$ShrinkPageKt$1 implements Function3 {
    public static final ComposableSingletons$ShrinkPageKt$1 INSTANCE;

    public ComposableSingletons$ShrinkPageKt$1() {
    }

    static {
        ComposableSingletons$ShrinkPageKt$1 composableSingletons$ShrinkPageKt$1 = new ComposableSingletons$ShrinkPageKt$1();
        INSTANCE = composableSingletons$ShrinkPageKt$1;
    }

    @Override
    public Object invoke(Object obj, Object obj1, Object obj2) {
        invoke((ButtonScope) obj, (Composer) obj1, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope $this$Button, Composer $composer, int $changed) {
        // The ButtonScope receiver is checked against null before anything is drawn, even though
        // this body never reads it.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Mask 17 keeps bits 0 and 4. A $changed of 16 with a skipping composer jumps to the group
        // end, while 17 or 0 draws the text.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.sm_look), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
