/*
 * Biometric prompt callback created by Unlock.ask that reports the outcome through the given eq0.
 * An error reports false. Success first calls Lock.phonePassed with the stored context and then
 * reports true.
 */
package com.tallavik.app.ui;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;

import com.tallavik.app.shield.Lock;

import unnamed.eq0;

public final class Unlock$ask$1 extends BiometricPrompt.AuthenticationCallback {
    final Context context;
    final eq0 onResult;

    public Unlock$ask$1(Context context, eq0 onResult) {
        this.context = context;
        this.onResult = onResult;
    }

    @Override
    public void onAuthenticationError(int errString, CharSequence chars) {
        // Any error code, including user cancellation, reports false. A single failed attempt is
        // not overridden, so the prompt stays open and no result is sent for it.
        onResult.invoke(false);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // This runs before onResult, so anything the result handler does happens after phonePassed
        // has returned.
        Lock.INSTANCE.phonePassed(this.context);
        onResult.invoke(true);
    }
}
