package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.ComposeLambda;
import unnamed.IconComposables;
import unnamed.ScrollModifiers;
import unnamed.StringResources;
import unnamed.Unit;

/**
 * Draws a single icon with IconComposables.a, taking its first argument from ScrollModifiers.u()
 * and its second from StringResources.t with R.string.back.
 */
final class ComposableSingletons$QuickStartPageKt$2 implements ComposeLambda {
    public static final ComposableSingletons$QuickStartPageKt$2 INSTANCE = new ComposableSingletons$QuickStartPageKt$2();

    public ComposableSingletons$QuickStartPageKt$2() {
    }

    @Override // unnamed.ComposeLambda
    public Object invoke(Object obj, Object obj2) {
        // Casts obj to Composer and obj2 to Number, so a wrong type fails with ClassCastException
        // before drawing.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // i=2 masks to 2, so B() decides whether R() runs; i=0 masks to 0 and the icon is drawn.
        if ((i & 3) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            IconComposables.a(ScrollModifiers.u(), StringResources.t(composer, R.string.back), null, 0L, composer, 0, 12);
        }
    }
}
