/*
 * Singleton callback taking a composer and a change mask that emits nothing; its only work is
 * calling impl.R() when the low two bits of changed equal 2 and impl.B() is true.
 */
package com.tallavik.app.ui;

import unnamed.ComposeLambda;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Unit;

final class ComposableSingletons$Stage10Kt$37 implements ComposeLambda {
    public static final ComposableSingletons$Stage10Kt$37 INSTANCE = new ComposableSingletons$Stage10Kt$37();

    public ComposableSingletons$Stage10Kt$37() {}

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            // No return follows R(), but nothing comes after the check, so both paths end the
            // method here.
            if (impl.B()) {
                impl.R();
            }
        }
    }
}
