package com.tallavik.app.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.tallavik.app.shield.Extras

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

    /** The settings page that mends a device-check finding (as each finding's own fix button does). */
    fun fix(fix: Extras.Fix) {
        when (fix) {
            Extras.Fix.NONE -> Unit
            Extras.Fix.LOCK -> screenLock()
            Extras.Fix.DEVELOPER -> settings("android.settings.APPLICATION_DEVELOPMENT_SETTINGS")
            Extras.Fix.ACCESSIBILITY -> settings("android.settings.ACCESSIBILITY_SETTINGS")
            Extras.Fix.ADMIN -> deviceAdmins()
            Extras.Fix.PATCH -> settings("android.settings.SYSTEM_UPDATE_SETTINGS", "android.settings.DEVICE_INFO_SETTINGS")
            Extras.Fix.PLAY_PROTECT -> settings("com.google.android.gms.settings.VERIFY_APPS_SETTINGS", "android.settings.SECURITY_SETTINGS")
            Extras.Fix.OVERLAY -> settings("android.settings.action.MANAGE_OVERLAY_PERMISSION")
            Extras.Fix.LISTENERS -> settings("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            Extras.Fix.SMS -> settings("android.settings.MANAGE_DEFAULT_APPS_SETTINGS")
            Extras.Fix.INSTALLERS -> settings("android.settings.MANAGE_UNKNOWN_APP_SOURCES")
        }
    }
}
