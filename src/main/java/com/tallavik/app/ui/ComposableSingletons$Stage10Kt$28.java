/*
 * Singleton three-argument callback that receives an OutlinedButton scope, a composer and a change
 * mask, and passes the reset_use string from StringResources.t to TextComposables.b unless it
 * returns early.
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

final class ComposableSingletons$Stage10Kt$28 implements Function3 {
    public static final ComposableSingletons$Stage10Kt$28 INSTANCE = new ComposableSingletons$Stage10Kt$28();

    public ComposableSingletons$Stage10Kt$28() {}

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((ButtonScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(ButtonScope OutlinedButton, Composer composer, int changed) {
        // The receiver goes to Intrinsics.t with its parameter name before the mask is read.
        Intrinsics.t(OutlinedButton, "$this$OutlinedButton");
        // Mask 17 tests bits 0 and 4 together: changed 16 or 48 gives 16 and reaches impl.B(),
        // while 17 gives 17 and skips straight to the text call.
        if ((changed & 17) == 16) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        TextComposables.b(StringResources.t(composer, R.string.reset_use), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
