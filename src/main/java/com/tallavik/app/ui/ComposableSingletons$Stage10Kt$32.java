/*
 * Singleton three-argument callback for a TextButton scope that passes the cancel string to
 * TextComposables.b, after Intrinsics.t receives the receiver and the mask check has not returned
 * early.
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

final class ComposableSingletons$Stage10Kt$32 implements Function3 {
    public static final ComposableSingletons$Stage10Kt$32 INSTANCE = new ComposableSingletons$Stage10Kt$32();

    public ComposableSingletons$Stage10Kt$32() {}

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((ButtonScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(ButtonScope TextButton, Composer composer, int changed) {
        // Intrinsics.t gets the receiver with the name $this$TextButton before the mask is read.
        Intrinsics.t(TextButton, "$this$TextButton");
        // Only a masked value of 16 leads to impl.B(); e.g. changed 48 gives 16, while 0 gives 0
        // and goes straight on to the text call.
        if ((changed & 17) == 16) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        TextComposables.b(StringResources.t(composer, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
