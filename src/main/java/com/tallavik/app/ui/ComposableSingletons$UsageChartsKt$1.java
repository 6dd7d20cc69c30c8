/*
 * Draws a button label from the storage_open_access string resource. The object holds no fields
 * and is shared through INSTANCE. The generic three-argument invoke unboxes its arguments and
 * passes them to the typed invoke, which either draws the text or skips.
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

final class ComposableSingletons$UsageChartsKt$1 implements Function3 {
    public static final ComposableSingletons$UsageChartsKt$1 INSTANCE = new ComposableSingletons$UsageChartsKt$1();

    public ComposableSingletons$UsageChartsKt$1() {
    }

    @Override
    public Object invoke(Object buttonScope, Object composer, Object num) {
        // The casts throw ClassCastException unless the arguments are a ButtonScope, a Composer
        // and a Number. The caller always gets Unit.INSTANCE back.
        invoke((ButtonScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope OutlinedButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        // Skips only when i & 17 equals 16 and the composer reports skipping. For example, i=16 or
        // i=48 with skipping skips, while i=0 or i=17 always draws.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.text(StringResources.stringResource(composer, R.string.storage_open_access), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
