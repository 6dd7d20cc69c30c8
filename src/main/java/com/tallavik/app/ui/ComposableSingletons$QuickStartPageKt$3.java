/*
 * Supplies the content of a button: one TextComposables.b call whose first argument comes from
 * StringResources.t with R.string.in_use_open_settings.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.ButtonContentScope;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$QuickStartPageKt$3 implements Function3 {
    public static final ComposableSingletons$QuickStartPageKt$3 INSTANCE = new ComposableSingletons$QuickStartPageKt$3();

    public ComposableSingletons$QuickStartPageKt$3() {
    }

    @Override // unnamed.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ButtonContentScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }

    public final void invoke(ButtonContentScope scope, Composer composer, int i) {
        // Intrinsics.t receives the scope with the "$this$Button" label, the same label used by
        // ComposableSingletons$QuickStartPageKt$1.
        Intrinsics.t(scope, "$this$Button");
        // i=18 masks to 16 and reaches B(); i=3 masks to 1 and the text is drawn.
        if ((i & 17) == 16 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            // Differs from the qs_card_button text only in its string id, so the two calls must be
            // kept in step if their other arguments change.
            TextComposables.b(StringResources.t(composer, R.string.in_use_open_settings), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
