/*
 * Singleton callback that, unless it returns early, passes the pin_enter_body string to
 * Stage10Kt.Soft and then calls Stage10Kt.PinEntry with an Action read back from the composer
 * through L(). The Action is newly created only when that read gives ComposerConstants.a.
 * pinEntered exposes the private body, which only returns Unit.a.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Action;
import unnamed.ComposeLambda;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.Unit;

final class ComposableSingletons$Stage10Kt$36 implements ComposeLambda {
    public static final ComposableSingletons$Stage10Kt$36 INSTANCE = new ComposableSingletons$Stage10Kt$36();

    public ComposableSingletons$Stage10Kt$36() {}

    // Accessor used by the remembered PIN callback
    public static Unit pinEntered() {
        // The private body touches no state, so calling this has no effect beyond returning
        // Unit.a.
        return invoke$lambda$1$lambda$0();
    }

    private static final Unit invoke$lambda$1$lambda$0() {
        return Unit.a;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        // Soft is called before the Action lookup, so it comes ahead of PinEntry in call order.
        Stage10Kt.Soft(StringResources.t(composer, R.string.pin_enter_body), composer, 0);
        ComposerImpl impl2 = (ComposerImpl) composer;
        impl2.W(-1549162612);
        // L() is compared with ComposerConstants.a by identity; only on a match is a new
        // ComposableSingletonGetter(0) built and handed to h0, otherwise the earlier object is
        // reused.
        Object value = impl2.L();
        if (value == ComposerConstants.a) {
            value = new ComposableSingletonGetter(0);
            impl2.h0(value);
        }
        // The cast throws ClassCastException if the stored value is not an Action, and p(false)
        // runs before PinEntry receives it.
        Action function02 = (Action) value;
        impl2.p(false);
        Stage10Kt.PinEntry(function02, impl2, 6);
    }
}
