/*
 * Supplies the content of an outlined button: one TextComposables.b call whose first argument
 * comes from StringResources.t with R.string.cl_prot_add. ComposableSingletons$ProtectedFoldersKt
 * wraps INSTANCE as lambda_2.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.ButtonContentScope;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$ProtectedFoldersKt$2 implements Function3 {
    public static final ComposableSingletons$ProtectedFoldersKt$2 INSTANCE = new ComposableSingletons$ProtectedFoldersKt$2();

    public ComposableSingletons$ProtectedFoldersKt$2() {
    }

    @Override // unnamed.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ButtonContentScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }

    public final void invoke(ButtonContentScope scope, Composer composer, int i) {
        // Intrinsics.t receives the scope together with the "$this$OutlinedButton" label before
        // the mask test runs.
        Intrinsics.t(scope, "$this$OutlinedButton");
        // i=16 and i=48 both mask to 16 and reach B(); i=0 masks to 0 and the text is drawn.
        if ((i & 17) == 16 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            // Matches the call in ComposableSingletons$ProtectedFoldersKt$1 except for the
            // R.string.cl_prot_add id, so a change to the text's arguments must be made in both.
            TextComposables.b(StringResources.t(composer, R.string.cl_prot_add), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
