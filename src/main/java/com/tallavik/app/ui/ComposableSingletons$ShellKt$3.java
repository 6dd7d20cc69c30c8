/*
 * Renders a given Section through MoreKt.SectionScreen inside a group that is started and ended on
 * the composer. It first works out whether shown changed, so that the whole call can be skipped.
 * The start and end calls must stay paired around SectionScreen, with nothing returning between
 * them.
 */
package com.tallavik.app.ui;

import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.Unit;

final class ComposableSingletons$ShellKt$3 implements Function3 {
    public static final ComposableSingletons$ShellKt$3 INSTANCE;

    public ComposableSingletons$ShellKt$3() {
    }

    static {
        ComposableSingletons$ShellKt$3 composableSingletons$ShellKt$3 = new ComposableSingletons$ShellKt$3();
        INSTANCE = composableSingletons$ShellKt$3;
    }

    @Override
    public Object invoke(Object obj, Object obj1, Object obj2) {
        invoke((Section) obj, (Composer) obj1, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Section shown, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(shown, "shown");
        int $dirty = $changed;
        // The composer is asked about shown only when bits 1 and 2 of $changed are both clear; a
        // changed value sets bit 2 (adds 4), an unchanged one sets bit 1 (adds 2).
        if (($changed & 6) == 0) {
            $dirty |= ((ComposerImpl) $composer).changed(shown) ? 4 : 2;
        }
        // Mask 19 keeps bits 0, 1 and 4. With $changed 16 and shown unchanged, $dirty is 18 and
        // the call skips; if shown changed, $dirty is 20, 20 & 19 is 16, and it renders.
        if (($dirty & 19) == 18 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
            return;
        }
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        composerImpl.start(647025620, 0, shown, null);
        // Only bits 1 to 3 of $dirty pass on, so a $dirty of 20 hands SectionScreen a 4.
        MoreKt.SectionScreen(shown, composerImpl, $dirty & 14);
        composerImpl.end(false);
    }
}
