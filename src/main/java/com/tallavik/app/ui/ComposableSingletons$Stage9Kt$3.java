package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function2;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

/**
 * Text content of the licence page. Only the compiled licence page reaches it; the label is one of that page's own strings.
 */
final class ComposableSingletons$Stage9Kt$3 implements Function2 {
    public static final ComposableSingletons$Stage9Kt$3 INSTANCE = new ComposableSingletons$Stage9Kt$3();

    public ComposableSingletons$Stage9Kt$3() {
    }

    @Override // unnamed.Function2
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.Text(StringResources.getString(composer, R.string.lic_remove_ask), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
