package unnamed;

import com.tallavik.app.ui.SectionsKt;

/**
 * R8 lambda group of the app: value factories without captures. Kinds 7-10 are the defaults of the
 * composition locals LocalHelp, LocalSubtitle, LocalPageTools and LocalMenuSearch; 11 and 12 make the
 * help and chapter flags of QuickHelpButton.
 */
public final class DefaultFactory implements Action {
    private final int kind;

    public DefaultFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 7:
                return SectionsKt.helpDefault();
            case 8:
                return SectionsKt.subtitleDefault();
            case 9:
                return SectionsKt.pageToolsDefault();
            case 10:
                return SectionsKt.menuSearchDefault();
            case 11:
                return SectionsKt.newOpenState();
            default:
                return SectionsKt.newChapterState();
        }
    }
}
