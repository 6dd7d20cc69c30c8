/*
 * Draws the news_earlier string as a TextButton's label and shares one stateless instance through
 * INSTANCE.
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

final class ComposableSingletons$Stage8Kt$1 implements Function3 {
    public static final ComposableSingletons$Stage8Kt$1 INSTANCE = new ComposableSingletons$Stage8Kt$1();

    public ComposableSingletons$Stage8Kt$1() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Bridges the generic three-argument call to the typed overload after casting each
        // argument.
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope textButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        // For $changed 16 the masked value is 16, so a skipping composer jumps to the group end;
        // $changed 0 yields 0 and draws the label.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.news_earlier), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
