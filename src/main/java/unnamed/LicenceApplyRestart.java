package unnamed;

import com.tallavik.app.ui.ApplyKt;

/**
 * R8 lambda group of the app: restart blocks of LicenceApply(device). Kind 0 is registered when the sales
 * address is unusable, 1 while the form is closed, 2 with the form open.
 */
public final class LicenceApplyRestart implements Function2 {
    private final int changed;
    private final int kind;
    private final String device;

    public LicenceApplyRestart(int changed, int kind, String device) {
        this.changed = changed;
        this.kind = kind;
        this.device = device;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        int forceValue = ((Number) force).intValue();
        switch (kind) {
            case 0:
                return ApplyKt.restartInvalid(device, changed, (Composer) composer, forceValue);
            case 1:
                return ApplyKt.restartClosed(device, changed, (Composer) composer, forceValue);
            default:
                return ApplyKt.restartForm(device, changed, (Composer) composer, forceValue);
        }
    }
}
