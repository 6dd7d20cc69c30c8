/*
 * A zero-argument action carrying two StateHolders, which invoke passes in the same order to one
 * of seven static helpers chosen by caseIndex.
 */
package com.tallavik.app.ui;

import unnamed.Action;
import unnamed.StateHolder;

public final class PairThunkDispatcher implements Action {
    public final StateHolder firstState;
    public final int caseIndex;
    public final StateHolder secondState;

    /**
     * The index comes first in this constructor, ahead of the two holders, unlike the constructors
     * that take it last.
     */
    public PairThunkDispatcher(int caseIndex, StateHolder firstState, StateHolder secondState) {
        this.caseIndex = caseIndex;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // Cases 2 and 3 call two helpers on the same ShellKt$Shell$8 class. Index 6 and any value
        // outside 0 to 5 run the default helper.
        switch (this.caseIndex) {
            case 0: return AppsKt$GroupDetail$3$2.clearSelection(this.firstState, this.secondState);
            case 1: return SectionsKt$QuickHelpButton$6.openChapter(this.firstState, this.secondState);
            case 2: return ShellKt$Shell$8.pickHealthFromNav(this.firstState, this.secondState);
            case 3: return ShellKt$Shell$8.pickHealthFromMore(this.firstState, this.secondState);
            case 4: return ShellKt$Shell$8$4$1.pickMore(this.firstState, this.secondState);
            case 5: return Stage13Kt$CleanFlow$6.resetFlow(this.firstState, this.secondState);
            default: return Stage9Kt$LicencePage$entry$1.resetAfterAdd(this.firstState, this.secondState);
        }
    }
}
