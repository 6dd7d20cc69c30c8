/*
 * Captures every argument of TickAll together with its changed and defaults masks, so the
 * composable can be run again with the same values; invoke unboxes the int it receives and
 * forwards all of them, plus the composer, to one of two SectionsKt rerun methods chosen by kind.
 */
package unnamed;

import com.tallavik.app.ui.SectionsKt;

/**
 * R8 lambda group of the app: restart blocks of TickAll(ticked, total, tag, enabled, onSet). Kind 0 is
 * registered by the early return, 1 at the end.
 */
public final class TickAllRestart implements Function2 {
    private final int ticked;
    private final int total;
    private final String tag;
    private final boolean enabled;
    private final Callback1 onSet;
    private final int changed;
    /**
     * Forwarded next to changed to both rerun methods.
     */
    private final int defaults;
    private final int kind;

    public TickAllRestart(int ticked, int total, String tag, boolean enabled, Callback1 onSet, int changed, int defaults,
            int kind) {
        this.ticked = ticked;
        this.total = total;
        this.tag = tag;
        this.enabled = enabled;
        this.onSet = onSet;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        int forceValue = ((Number) force).intValue();
        switch (kind) {
            case 0:
                return SectionsKt.tickAllSkipRestart(ticked, total, tag, enabled, onSet, changed, defaults,
                        (Composer) composer, forceValue);
            // Any kind other than 0 uses the rerun registered at the end of the body.
            default:
                return SectionsKt.tickAllRestart(ticked, total, tag, enabled, onSet, changed, defaults, (Composer) composer,
                        forceValue);
        }
    }
}
