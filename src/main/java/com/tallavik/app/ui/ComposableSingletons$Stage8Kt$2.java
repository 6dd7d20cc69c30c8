/*
 * Provides the ok string as a TextButton's label, drawn through one shared stateless INSTANCE.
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

final class ComposableSingletons$Stage8Kt$2 implements Function3 {
    public static final ComposableSingletons$Stage8Kt$2 INSTANCE = new ComposableSingletons$Stage8Kt$2();

    public ComposableSingletons$Stage8Kt$2() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument must be a Number; it is unboxed with intValue before the typed
        // overload runs.
        invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope textButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        // Only the combination of a masked value of 16 and a skipping composer avoids drawing;
        // $changed 17 gives 17 and always draws.
        if (($changed & 17) != 16 || !((ComposerImpl) $composer).getSkipping()) {
            TextComposables.Text(StringResources.stringResource($composer, R.string.ok), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
