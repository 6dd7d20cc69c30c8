/*
 * Holds the log screen's back arrow icon body as one shared, stateless instance.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function2;
import unnamed.IconComposables;
import unnamed.ScrollModifiers;
import unnamed.Unit;

/**
 * Back button content of the log screen: the back arrow, with no description of its own.
 */
final class ComposableSingletons$LogKt$1 implements Function2 {
    public static final ComposableSingletons$LogKt$1 INSTANCE = new ComposableSingletons$LogKt$1();

    public ComposableSingletons$LogKt$1() {
    }

    /**
     * Generic entry point: unboxes the flags and forwards them to the typed invoke, returning Unit
     * because the interface needs an object.
     */
    @Override // unnamed.Function2
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Draws the icon unless the flags and the composer both allow skipping; in that case the
        // earlier output is kept.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            IconComposables.Icon(ScrollModifiers.arrowBack(), null, null, 0L, composer, 0, 12);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
