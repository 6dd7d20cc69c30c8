/*
 * Reruns one of three single-String composables in SectionsKt: invoke unboxes its int argument and
 * passes the captured string and changed mask to the method kind chooses.
 */
package unnamed;

import com.tallavik.app.ui.SectionsKt;

/**
 * R8 lambda group of the app: restart blocks that capture one String. Kind 5 reruns PageHeader(title),
 * 6 PrivacyLink(tag), 7 Waiting(words).
 */
public final class StringRestart implements Function2 {
    /**
     * The changed flags are captured at construction and passed through unaltered on every rerun.
     */
    private final int changed;
    private final int kind;
    private final String value;

    public StringRestart(int changed, int kind, String value) {
        this.changed = changed;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        int forceValue = ((Number) force).intValue();
        switch (kind) {
            case 5:
                return SectionsKt.pageHeaderRestart(value, changed, (Composer) composer, forceValue);
            case 6:
                return SectionsKt.privacyLinkRestart(value, changed, (Composer) composer, forceValue);
            // Kinds other than 5 and 6, including 7, fall through to Waiting's rerun.
            default:
                return SectionsKt.waitingRestart(value, changed, (Composer) composer, forceValue);
        }
    }
}
