/*
 * Singleton three-argument callback for an OutlinedButton scope that passes the quiet_add_time
 * string to TextComposables.b unless the mask and impl.B() lead to R() and an early return.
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

final class ComposableSingletons$Stage10Kt$34 implements Function3 {
    public static final ComposableSingletons$Stage10Kt$34 INSTANCE = new ComposableSingletons$Stage10Kt$34();

    public ComposableSingletons$Stage10Kt$34() {}

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((ButtonScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(ButtonScope OutlinedButton, Composer composer, int changed) {
        // The scope is given to Intrinsics.t with its name before anything else runs.
        Intrinsics.t(OutlinedButton, "$this$OutlinedButton");
        // Mask 17 keeps bits 0 and 4; changed 16 masks to 16 and reaches impl.B(), while changed
        // 17 masks to 17 and goes on to the text call.
        if ((changed & 17) == 16) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        TextComposables.b(StringResources.t(composer, R.string.quiet_add_time), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
