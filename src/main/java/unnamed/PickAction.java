package unnamed;

import com.tallavik.app.ui.Section;
import com.tallavik.app.ui.SectionsKt;

/**
 * R8 lambda group of the app: pick actions. Kind 1 picks a section of the side menu; kind 5 opens the
 * folder picker of the protected-folders screen.
 */
public final class PickAction implements Action {
    private final int kind;
    private final Object first;
    private final Object second;
    private final Object third;

    public PickAction(Callback1 onPick, int kind, Section section) {
        this.kind = kind;
        this.first = onPick;
        this.second = section;
        this.third = null;
    }

    public PickAction(FileSaver launcher, String noChooser, StateHolder line, int kind) {
        this.kind = kind;
        this.first = launcher;
        this.second = noChooser;
        this.third = line;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return SectionsKt.pickSection((Callback1) first, (Section) second);
            default:
                return com.tallavik.app.ui.ProtectedFoldersKt$ProtectedFolders$1.launchPicker((FileSaver) first,
                        (String) second, (StateHolder) third);
        }
    }
}
