// Stands for an R8-outlined API 30 call: BiometricPrompt.Builder.setAllowedAuthenticators(BIOMETRIC_WEAK | DEVICE_CREDENTIAL).
package unnamed;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

public final class BuilderCredential {
    private BuilderCredential() {
    }

    public static void allowDeviceCredential(BiometricPrompt.Builder builder) {
        // Authenticators are fixed; the platform method takes them as an argument.
        builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK
                | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
    }
}
