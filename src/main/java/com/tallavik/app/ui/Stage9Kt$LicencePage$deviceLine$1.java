package com.tallavik.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.tallavik.app.R;

import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Device line of the licence page: copies the device code under its label and says so in the
 * page's message line. Only the compiled page reaches it.
 */
final class Stage9Kt$LicencePage$deviceLine$1 {
    public static Unit onClick(Context context, String label, String code, StateHolder message) {
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        // getSystemService can return null, and the clipboard write is then skipped.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, code));
        }
        message.setValue(context.getString(R.string.lic_device_copied));
        return Unit.INSTANCE;
    }
}
