/*
 * Draws the usage_export string resource as button text. The object has no state and is shared
 * through INSTANCE. The three-argument Object invoke casts its inputs and calls the typed invoke,
 * which either emits the text or skips to the group end.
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

final class ComposableSingletons$UsageKt$1 implements Function3 {
    public static final ComposableSingletons$UsageKt$1 INSTANCE = new ComposableSingletons$UsageKt$1();

    public ComposableSingletons$UsageKt$1() {
    }

    @Override
    public Object invoke(Object buttonScope, Object composer, Object num) {
        // A wrong argument type throws ClassCastException here. Otherwise the result is always
        // Unit.INSTANCE.
        invoke((ButtonScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope OutlinedButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        // Drawing is skipped only for i & 17 == 16 combined with getSkipping() returning true. For
        // example, i=48 gives 16 and may skip, while i=0 gives 0 and draws.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.text(StringResources.stringResource(composer, R.string.usage_export), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
