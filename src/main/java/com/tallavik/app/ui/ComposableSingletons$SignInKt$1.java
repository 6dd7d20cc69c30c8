/*
 * Draws the close icon with the sign_in_close string resource as its second argument. It skips its
 * group when nothing changed and the composer is skipping.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.IconComposables;
import unnamed.Icons;
import unnamed.StringResources;
import unnamed.Unit;

final class ComposableSingletons$SignInKt$1 implements ComposeLambda {
    public static final ComposableSingletons$SignInKt$1 INSTANCE;

    public ComposableSingletons$SignInKt$1() {
    }

    static {
        ComposableSingletons$SignInKt$1 composableSingletons$SignInKt$1 = new ComposableSingletons$SignInKt$1();
        INSTANCE = composableSingletons$SignInKt$1;
    }

    @Override
    public Object invoke(Object obj, Object obj1) {
        // A null obj1 fails during unboxing with NullPointerException before any drawing starts.
        invoke((Composer) obj, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Low two bits equal to 2 plus a skipping composer skip the icon; for example, $changed 0
        // or 3 draws it.
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            IconComposables.Icon(Icons.closeIcon(), StringResources.stringResource($composer, R.string.sign_in_close), null, 0L, $composer, 0, 12);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
