/*
 * Supplies another button slot of the quick-help dialog in SectionsKt.QuickHelpButton and holds
 * both the help-open and chapter-open flag holders. Each composition emits a text button labelled
 * by a shared singleton lambda, with a remembered click action built from both holders. The static
 * openChapter flips the flags in a fixed order: the help flag is cleared first, then the chapter
 * flag is set.
 */
package com.tallavik.app.ui;

import unnamed.Action;
import unnamed.Buttons;
import unnamed.Callback2;
import unnamed.Composer;
import unnamed.ComposerCompanion;
import unnamed.ComposerImpl;
import unnamed.StateHolder;
import unnamed.Unit;

final class SectionsKt$QuickHelpButton$6 implements Callback2 {
    final StateHolder openState;
    final StateHolder chapterState;

    public SectionsKt$QuickHelpButton$6(StateHolder open, StateHolder chapter) {
        openState = open;
        chapterState = chapter;
    }

    public static Unit openChapter(StateHolder open, StateHolder chapter) {
        return openChapterImpl(open, chapter);
    }

    private static final Unit openChapterImpl(StateHolder open, StateHolder chapter) {
        // Both writes land before the next recomposition, where QuickHelpButton drops the help
        // dialog and shows ManualChapterDialog instead.
        SectionsKt.setOpen(open, false);
        SectionsKt.setChapterOpen(chapter, true);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            ComposerImpl skipImpl = (ComposerImpl) composer;
            if (skipImpl.getSkipping()) {
                skipImpl.skipToGroupEnd();
                return;
            }
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-904730880);
        // The non-short-circuit | compares both holders on every pass, and a change in either one
        // rebuilds the action.
        boolean invalid = composerImpl.changed(openState) | composerImpl.changed(chapterState);
        StateHolder open = openState;
        StateHolder chapter = chapterState;
        Object remembered = composerImpl.rememberedValue();
        if (invalid || remembered == ComposerCompanion.EMPTY) {
            remembered = new PairThunkDispatcher(1, open, chapter);
            composerImpl.updateRememberedValue(remembered);
        }
        Action showChapter = (Action) remembered;
        composerImpl.end(false);
        Buttons.textButton(showChapter, null, false, null, null, null, ComposableSingletons$SectionsKt.INSTANCE.getLambda_2$app_release(),
                composerImpl, 805306368, 510);
    }
}
