/*
 * Draws the glance_open string resource as a button's label. The body keeps no state and is reused
 * through INSTANCE. Its generic invoke unboxes the scope, composer and int, then calls the typed
 * invoke, which chooses between drawing and skipping.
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

final class ComposableSingletons$UsageChartsKt$3 implements Function3 {
    public static final ComposableSingletons$UsageChartsKt$3 INSTANCE = new ComposableSingletons$UsageChartsKt$3();

    public ComposableSingletons$UsageChartsKt$3() {
    }

    @Override
    public Object invoke(Object buttonScope, Object composer, Object num) {
        // Unboxing uses Number.intValue(), so any Number subtype is accepted for the change bits.
        // The result is always Unit.INSTANCE.
        invoke((ButtonScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope OutlinedButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        // With i & 17 == 16 and a skipping composer, the text is not drawn. For example, i=16
        // skips when skipping, while i=17 fails the first test and draws.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.text(StringResources.stringResource(composer, R.string.glance_open), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
