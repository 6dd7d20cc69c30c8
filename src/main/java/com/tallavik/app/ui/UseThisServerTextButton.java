/*
 * Fills a TextButton's row with the use_this_server label, skipping the call when nothing has
 * changed and the composer is skipping.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.RowScope;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class UseThisServerTextButton implements Function3 {
    /**
     * No fields, so one instance is reused everywhere.
     */
    public static final UseThisServerTextButton INSTANCE = new UseThisServerTextButton();

    public UseThisServerTextButton() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2, Object obj3) {
        // Generic entry point: casts the arguments and unboxes the flag, throws ClassCastException
        // on wrong types, and always returns Unit.
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // Null receiver throws here.
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Example: changed = 16 gives 16 & 17 = 16 and may skip; changed = 17 gives 17 and the
        // label is emitted.
        if (((changed & 17) == 16) && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            TextComposables.text(StringResources.stringResource(composer, R.string.use_this_server), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
