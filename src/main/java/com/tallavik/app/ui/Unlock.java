/*
 * Singleton that asks the user to confirm their identity with a biometric prompt or device
 * credential and reports a Boolean through a one-argument callback. ask first calls possible,
 * which checks for a secure lock screen, and reports false immediately if there is none. Otherwise
 * ask builds and shows the prompt, and Unlock$ask$1 reports the result later on the main executor.
 * Any exception while building or starting the prompt also reports false instead of propagating.
 */
package com.tallavik.app.ui;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import unnamed.BuilderCredential;
import unnamed.eq0;
import unnamed.o01;

public final class Unlock {
    public static final int $stable = 0;
    public static final Unlock INSTANCE;

    private Unlock() {
    }

    public final void ask(Context context, String title, eq0 onResult) {
        o01.t(context, "context");
        o01.t(title, "title");
        o01.t(onResult, "onResult");
        // When the device has no secure lock, false is delivered synchronously, before ask
        // returns.
        if (!this.possible(context)) {
            onResult.invoke(false);
            return;
        }
        try {
            BiometricPrompt.Builder builder = new BiometricPrompt.Builder(context).setTitle(title);
            o01.s(builder, "setTitle(...)");
            // API 30+ sets the allowed authenticators instead of the older credential flag
            if (Build.VERSION.SDK_INT >= 30) {
                // On API levels below 30 the older boolean flag allows the PIN, pattern or
                // password as a fallback.
                BuilderCredential.allowDeviceCredential(builder);
            } else {
                builder.setDeviceCredentialAllowed(true);
            }
            BiometricPrompt prompt = builder.build();
            // The signal is local and is not kept anywhere, so nothing else can cancel the prompt
            // once it starts.
            CancellationSignal cancel = new CancellationSignal();
            // The result arrives later on the main thread through Unlock$ask$1, after ask has
            // already returned.
            prompt.authenticate(cancel, context.getMainExecutor(), new Unlock$ask$1(context, onResult));
        } catch (Exception e) {
            // Failures from building the prompt or from authenticate reach the caller as false
            // rather than as an exception.
            onResult.invoke(false);
        }
    }

    public final boolean possible(Context context) {
        o01.t(context, "context");
        KeyguardManager km = context.getSystemService(KeyguardManager.class);
        // A missing KeyguardManager counts as not secure, so ask reports false.
        return km != null && km.isDeviceSecure();
    }

    static {
        Unlock unlock = new Unlock();
        INSTANCE = unlock;
    }
}
