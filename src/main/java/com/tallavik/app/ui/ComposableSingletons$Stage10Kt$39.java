/*
 * Singleton callback that passes Buttons.h an Action, a modifier built from Modifier.a and the
 * string "pin-cancel", and the content lambda from getLambda_43$app_release. The Action is read
 * from the composer through L() and created only when that read gives ComposerConstants.a.
 * cancelPressed exposes its body, which calls Lock.INSTANCE.cancelAsk().
 */
package com.tallavik.app.ui;

import com.tallavik.app.shield.Lock;

import unnamed.Action;
import unnamed.Buttons;
import unnamed.ComposeLambda;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.Modifier;
import unnamed.Unit;

final class ComposableSingletons$Stage10Kt$39 implements ComposeLambda {
    public static final ComposableSingletons$Stage10Kt$39 INSTANCE = new ComposableSingletons$Stage10Kt$39();

    public ComposableSingletons$Stage10Kt$39() {}

    // Accessor used by the remembered cancel click callback
    public static Unit cancelPressed() {
        // Runs the private body, so each call reaches Lock.INSTANCE.cancelAsk() once and then
        // returns Unit.a.
        return invoke$lambda$1$lambda$0();
    }

    private static final Unit invoke$lambda$1$lambda$0() {
        Lock.INSTANCE.cancelAsk();
        return Unit.a;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int changed) {
        // The early return needs the low two bits equal to 2 and impl.B() true; in every other
        // case the Action lookup and the Buttons.h call run.
        if ((changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        ComposerImpl impl2 = (ComposerImpl) composer;
        impl2.W(-1321450591);
        // A new ComposableSingletonGetter(1) is built and passed to h0 only when L() returns
        // ComposerConstants.a; any other value is reused unchanged.
        Object value = impl2.L();
        if (value == ComposerConstants.a) {
            value = new ComposableSingletonGetter(1);
            impl2.h0(value);
        }
        // A stored value that is not an Action makes this cast throw ClassCastException; p(false)
        // follows before the value reaches Buttons.h.
        Action function0 = (Action) value;
        impl2.p(false);
        // The content passed here comes from the shared ComposableSingletons$Stage10Kt.INSTANCE
        // rather than being built in this method, and function0 rather than cancelPressed is what
        // Buttons.h receives.
        Buttons.h(function0, androidx.compose.ui.platform.a.a(Modifier.a, "pin-cancel"), false, null, null, null, ComposableSingletons$Stage10Kt.INSTANCE.getLambda_43$app_release(), impl2, 805306422, 508);
    }
}
