package com.tallavik.app.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the right Settings page for a finding.  Each route names
 * a fallback page for when the first one cannot be opened.
 */
class Fixer(
    private val open: (Intent, Intent) -> Unit,
    private val consent: () -> Unit,
    private val notices: () -> Unit,
) {
    /** Asks for permission to show notifications. */
    fun allowNotices() = notices()

    /** Asks for the user's consent to turn protection on. */
    fun turnOn() = consent()

    /**
     * Goes straight to choosing a screen lock, with the general security page as fallback.
     */
    fun screenLock() = open(
        Intent("android.app.action.SET_NEW_PASSWORD"),
        Intent(Settings.ACTION_SECURITY_SETTINGS),
    )

    fun deviceAdmins() = open(
        Intent("android.settings.DEVICE_ADMIN_SETTINGS"),
        Intent(Settings.ACTION_SECURITY_SETTINGS),
    )

    /**
     * The package URI picks that app's own page. The fallback is the full app list.
     */
    fun appInfo(pkg: String) = open(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:$pkg"),
        ),
        Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS),
    )

    /**
     * Routes any action string. Without a given fallback, the main Settings page is used.
     */
    fun settings(action: String, fallback: String = Settings.ACTION_SETTINGS) =
        open(Intent(action), Intent(fallback))
}
