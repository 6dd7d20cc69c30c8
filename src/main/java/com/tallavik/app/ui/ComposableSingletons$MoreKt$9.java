/*
 * Draws a single icon through IconComposables.a rather than a page; ComposableSingletons$MoreKt
 * wraps the shared INSTANCE as lambda_17.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.IconComposables;
import unnamed.StringResources;
import unnamed.ScrollModifiers;
import unnamed.Unit;

final class ComposableSingletons$MoreKt$9 implements ComposeLambda {
    public static final ComposableSingletons$MoreKt$9 INSTANCE = new ComposableSingletons$MoreKt$9();

    public ComposableSingletons$MoreKt$9() {
    }

    @Override // unnamed.ComposeLambda
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            // The first argument comes from ScrollModifiers.u() and the second from
            // StringResources.t with R.string.back; the rest are fixed, matching the call in
            // ComposableSingletons$QuickStartPageKt$2.
            IconComposables.a(ScrollModifiers.u(), StringResources.t(composer, R.string.back), null, 0L, composer, 0, 12);
        }
    }
}
