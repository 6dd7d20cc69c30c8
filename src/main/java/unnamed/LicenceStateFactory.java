package unnamed;

import com.tallavik.app.ui.ApplyKt;

/**
 * R8 lambda group of the app: the rememberSaveable initialisers of the licence form, one state per field
 * (0 name, 1 e-mail, 2 phone, 3 plan, 4 devices, 5 devices as typed, 6 country, 7 payment, 8 note,
 * 9 status line, 10 confirmation code, 11 its status line, 12 the form's open flag).
 */
public final class LicenceStateFactory implements Action {
    private final int kind;

    public LicenceStateFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ApplyKt.newNameState();
            case 1:
                return ApplyKt.newEmailState();
            case 2:
                return ApplyKt.newPhoneState();
            case 3:
                return ApplyKt.newPlanState();
            case 4:
                return ApplyKt.newDevicesState();
            case 5:
                return ApplyKt.newDevicesTypedState();
            case 6:
                return ApplyKt.newCountryState();
            case 7:
                return ApplyKt.newPayState();
            case 8:
                return ApplyKt.newNoteState();
            case 9:
                return ApplyKt.newLineState();
            case 10:
                return ApplyKt.newConfirmState();
            case 11:
                return ApplyKt.newConfirmLineState();
            default:
                return ApplyKt.newOpenState();
        }
    }
}
