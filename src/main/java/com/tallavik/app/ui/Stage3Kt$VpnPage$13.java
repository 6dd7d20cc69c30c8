package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.R;

import unnamed.StateHolder;
import unnamed.Unit;

/**
 * VPN permission refused on the VPN page: the wait ends and the page says the permission was
 * refused. Only the compiled page reaches it.
 */
final class Stage3Kt$VpnPage$13 {
    public static Unit onConsentRefused(Context context, StateHolder busy, StateHolder message) {
        busy.setValue(Boolean.FALSE);
        message.setValue(context.getString(R.string.consent_refused));
        return Unit.INSTANCE;
    }
}
