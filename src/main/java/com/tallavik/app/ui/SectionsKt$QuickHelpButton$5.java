/*
 * Supplies one button slot for the quick-help dialog built in SectionsKt.QuickHelpButton. Each
 * composition emits a text button labelled by a shared singleton lambda, and its click action is
 * kept in the composer's remembered slot. The only state is the open-flag holder passed in, which
 * the static closeHelp sets to false through SectionsKt.setOpen.
 */
package com.tallavik.app.ui;

import unnamed.qj1;
import unnamed.Action;
import unnamed.Buttons;
import unnamed.Callback2;
import unnamed.Composer;
import unnamed.ComposerCompanion;
import unnamed.ComposerImpl;
import unnamed.StateHolder;
import unnamed.Unit;

final class SectionsKt$QuickHelpButton$5 implements Callback2 {
    final StateHolder openState;

    public SectionsKt$QuickHelpButton$5(StateHolder open) {
        openState = open;
    }

    public static Unit closeHelp(StateHolder open) {
        return closeHelpImpl(open);
    }

    private static final Unit closeHelpImpl(StateHolder open) {
        SectionsKt.setOpen(open, false);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Low bits equal to 2 mean the caller saw no change, so when the composer is skipping, the
        // previous button output is kept as it is.
        if ((changed & 3) == 2) {
            ComposerImpl skipImpl = (ComposerImpl) composer;
            if (skipImpl.getSkipping()) {
                skipImpl.skipToGroupEnd();
                return;
            }
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-904734416);
        boolean openChanged = composerImpl.changed(openState);
        StateHolder open = openState;
        Object remembered = composerImpl.rememberedValue();
        // The action is rebuilt only on first composition (the EMPTY sentinel) or when the holder
        // changes; otherwise the button keeps the same action object.
        if (openChanged || remembered == ComposerCompanion.EMPTY) {
            remembered = new ThunkSwitch(6, (qj1) open);
            composerImpl.updateRememberedValue(remembered);
        }
        Action close = (Action) remembered;
        composerImpl.end(false);
        Buttons.textButton(close, null, false, null, null, null, ComposableSingletons$SectionsKt.INSTANCE.getLambda_1$app_release(),
                composerImpl, 805306368, 510);
    }
}
