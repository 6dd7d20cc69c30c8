/*
 * Emits a single text element from the invite_link string resource, with a skip path when the
 * flags show no change.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function2;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;

final class InviteLinkText implements Function2 {
    /**
     * One stateless instance serves every caller.
     */
    public static final InviteLinkText INSTANCE = new InviteLinkText();

    public InviteLinkText() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        // Converts the boxed flag to int; a non-Number argument throws ClassCastException, and
        // Unit is always returned.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips only when changed & 3 equals 2: for changed = 6, 6 & 3 = 2 and skipping may
        // happen; for changed = 1 it is 1 and the text is emitted.
        if (((changed & 3) == 2) && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            TextComposables.text(StringResources.stringResource(composer, R.string.invite_link), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
