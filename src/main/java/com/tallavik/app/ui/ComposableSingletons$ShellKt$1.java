/*
 * Draws the icon returned by SectionsKt.getMoreIcon, passing null as the second argument. When the
 * caller's flags report no change and the composer is skipping, it only skips its group.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.IconComposables;
import unnamed.Unit;

final class ComposableSingletons$ShellKt$1 implements ComposeLambda {
    public static final ComposableSingletons$ShellKt$1 INSTANCE;

    public ComposableSingletons$ShellKt$1() {
    }

    static {
        ComposableSingletons$ShellKt$1 composableSingletons$ShellKt$1 = new ComposableSingletons$ShellKt$1();
        INSTANCE = composableSingletons$ShellKt$1;
    }

    @Override
    public Object invoke(Object obj, Object obj1) {
        // Unboxing obj1 throws NullPointerException if it is null, and a wrong argument type
        // throws ClassCastException.
        invoke((Composer) obj, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Mask 3 keeps bits 0 and 1; only the value 2 together with a skipping composer skips, so
        // a $changed of 0 or 3 draws the icon.
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            IconComposables.Icon(SectionsKt.getMoreIcon(), null, null, 0L, $composer, 54, 12);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
