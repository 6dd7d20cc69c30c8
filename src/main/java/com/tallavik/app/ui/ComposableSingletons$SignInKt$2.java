/*
 * Button content showing the try_again string resource as text, with the usual skip when the flags
 * mark it unchanged and the composer is skipping.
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

final class ComposableSingletons$SignInKt$2 implements Function3 {
    public static final ComposableSingletons$SignInKt$2 INSTANCE;

    public ComposableSingletons$SignInKt$2() {
    }

    static {
        ComposableSingletons$SignInKt$2 composableSingletons$SignInKt$2 = new ComposableSingletons$SignInKt$2();
        INSTANCE = composableSingletons$SignInKt$2;
    }

    @Override
    public Object invoke(Object obj, Object obj1, Object obj2) {
        invoke((ButtonScope) obj, (Composer) obj1, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope $this$Button, Composer $composer, int $changed) {
        // The ButtonScope receiver is null-checked first, although the text is drawn without using
        // it.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // For $changed 16, 16 & 17 is 16, so the call skips if the composer is skipping; $changed
        // 17 or 0 draws the label.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.try_again), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
