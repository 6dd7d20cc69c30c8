/*
 * Renders one text label from the in_use_title string resource, with no state of its own.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$AppsKt$34 implements ComposeLambda {
    /**
     * One shared instance serves every caller, since the class has no fields.
     */
    public static final ComposableSingletons$AppsKt$34 INSTANCE = new ComposableSingletons$AppsKt$34();

    public ComposableSingletons$AppsKt$34() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Recomposition is skipped only for i & 3 == 2 while the composer is skipping; otherwise
        // the title is drawn again.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            TextComposables.Text(StringResources.getString(composer, R.string.in_use_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
