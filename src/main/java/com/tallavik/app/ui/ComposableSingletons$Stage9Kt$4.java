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

/**
 * Button content of the licence page. Only the compiled licence page reaches it; the label is one of that page's own strings.
 */
final class ComposableSingletons$Stage9Kt$4 implements Function3 {
    public static final ComposableSingletons$Stage9Kt$4 INSTANCE = new ComposableSingletons$Stage9Kt$4();

    public ComposableSingletons$Stage9Kt$4() {
    }

    @Override // unnamed.Function3
    public Object invoke(Object receiver, Object composer, Object num) {
        invoke((ButtonScope) receiver, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ButtonScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        if ((i & 17) == 16 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            TextComposables.Text(StringResources.getString(composer, R.string.lic_remove_yes), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
