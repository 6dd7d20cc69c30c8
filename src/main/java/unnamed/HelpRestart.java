package unnamed;

import com.tallavik.app.ui.Help;
import com.tallavik.app.ui.SectionsKt;

/**
 * R8 lambda group of the app: restart blocks of QuickHelpButton(help). Kind 0 is registered by the early
 * return, 1 at the end.
 */
public final class HelpRestart implements Function2 {
    private final Help help;
    private final int changed;
    private final int kind;

    public HelpRestart(Help help, int changed, int kind) {
        this.help = help;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        int forceValue = ((Number) force).intValue();
        switch (kind) {
            case 0:
                return SectionsKt.quickHelpSkipRestart(help, changed, (Composer) composer, forceValue);
            default:
                return SectionsKt.quickHelpRestart(help, changed, (Composer) composer, forceValue);
        }
    }
}
