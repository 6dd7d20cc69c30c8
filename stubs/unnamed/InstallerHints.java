// Stands for an R8-outlined API 31 call: PackageInstaller.SessionParams.setRequireUserAction(USER_ACTION_NOT_REQUIRED).
package unnamed;

import android.content.pm.PackageInstaller;

public final class InstallerHints {
    private InstallerHints() {
    }

    public static void markUserAction(PackageInstaller.SessionParams params) {
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }
}
