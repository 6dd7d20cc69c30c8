package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.shield.Lock;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Confirm button of the authenticator link dialog (AuthSaveAction): saves the typed code; on success
 * leaves linking mode and says so, otherwise clears the code and shows an error.
 */
final class Stage10Kt$AuthSection$4 {
    public static Unit saveAuthCode(Context context, String key, StateHolder code, StateHolder linked, StateHolder linking,
            StateHolder message, StateHolder problem) {
        if (Lock.INSTANCE.authSave(context, key, (String) code.getValue(), System.currentTimeMillis())) {
            linked.setValue(Boolean.TRUE);
            linking.setValue(Boolean.FALSE);
            message.setValue(context.getString(R.string.auth_saved));
        } else {
            code.setValue("");
            problem.setValue(context.getString(R.string.auth_first_wrong));
        }
        return Unit.INSTANCE;
    }
}
