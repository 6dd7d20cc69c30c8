/*
 * Shows the battery_card_open string as the text of a button. The stateless object is reachable
 * through INSTANCE. The Object-typed invoke casts its three arguments and hands them to the typed
 * overload, which draws the label or skips the group.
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

final class ComposableSingletons$UsageChartsKt$2 implements Function3 {
    public static final ComposableSingletons$UsageChartsKt$2 INSTANCE = new ComposableSingletons$UsageChartsKt$2();

    public ComposableSingletons$UsageChartsKt$2() {
    }

    @Override
    public Object invoke(Object buttonScope, Object composer, Object num) {
        // A third argument that is not a Number fails the cast before any drawing happens. The
        // return value is always Unit.INSTANCE.
        invoke((ButtonScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope OutlinedButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        // The skip branch runs only when bit 4 of i is set, bit 0 is clear, and getSkipping() is
        // true. With i=16 it may skip; with i=1 it always draws.
        if ((i & 17) != 16 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.text(StringResources.stringResource(composer, R.string.battery_card_open), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
