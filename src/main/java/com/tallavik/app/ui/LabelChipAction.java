package com.tallavik.app.ui;

import unnamed.Action;
import unnamed.StateHolder;

/**
 * Click of a labelled chip on the licence request form: kind 0 stores the country
 * (ApplyKt$LicenceApply$4$1$6), any other kind the payment (ApplyKt$LicenceApply$4$1$7).
 */
public final class LabelChipAction implements Action {
    public final int kind;
    public final String label;
    public final StateHolder state;

    public LabelChipAction(String label, StateHolder state, int kind) {
        this.kind = kind;
        this.label = label;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ApplyKt$LicenceApply$4$1$6.selectCountry(this.state, this.label);
            default:
                return ApplyKt$LicenceApply$4$1$7.selectPayment(this.state, this.label);
        }
    }
}
