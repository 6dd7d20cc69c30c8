package unnamed;

import com.tallavik.app.ui.ApplyKt;

/** R8 lambda group of the app: state factories that capture a String. Kind 0 makes the device-codes state. */
public final class CodesStateFactory implements Action {
    private final String device;
    private final int kind;

    public CodesStateFactory(String device, int kind) {
        this.device = device;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return ApplyKt.newCodesState(device);
    }
}
