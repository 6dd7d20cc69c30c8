/*
 * Draws one payment chip's label as plain text. The label is set at construction, once per chip,
 * from the payment option string that chip represents.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposeLambda;
import unnamed.ComposerImpl;
import unnamed.TextComposables;
import unnamed.Unit;

final class ApplyKt$LicenceApply$4$1$7$1$2 implements ComposeLambda {
    final String text;

    public ApplyKt$LicenceApply$4$1$7$1$2(String text) {
        this.text = text;
    }

    /**
     * Generic entry point. It unboxes the changed flags, runs the typed invoke, and returns Unit.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // If the low two bits of changed equal 2 and the composer is skipping, drawing is skipped
        // and the earlier output kept.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
            return;
        }
        TextComposables.text(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
