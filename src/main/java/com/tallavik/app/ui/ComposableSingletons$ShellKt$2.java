/*
 * Shows the more_title string resource as text, reading it through the composer each time the
 * lambda runs, unless the call can be skipped.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class ComposableSingletons$ShellKt$2 implements ComposeLambda {
    public static final ComposableSingletons$ShellKt$2 INSTANCE;

    public ComposableSingletons$ShellKt$2() {
    }

    static {
        ComposableSingletons$ShellKt$2 composableSingletons$ShellKt$2 = new ComposableSingletons$ShellKt$2();
        INSTANCE = composableSingletons$ShellKt$2;
    }

    @Override
    public Object invoke(Object obj, Object obj1) {
        invoke((Composer) obj, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The text is drawn unless the low two bits of $changed are exactly 2 and the composer is
        // skipping: $changed 2 skips, while 0 or 3 draws.
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            // Unlike the other Text calls in these files, this one passes 1, 3072 and 122878 in
            // slots where they pass 0, 0 and 131070.
            TextComposables.Text(StringResources.stringResource($composer, R.string.more_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, $composer, 0, 3072, 122878);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
