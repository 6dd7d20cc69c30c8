/*
 * Renders the fix controls for one device check inside a column. A when on check.fix picks at most
 * one FixButton, whose remembered click lambda calls a Fixer method. A second pass then adds one
 * FixOutlined per entry in check.apps, opening that app's info through Fixer.appInfo. Fixer
 * performs every action, and the tile keeps no state beyond those remembered lambdas.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import com.tallavik.app.R
import com.tallavik.app.shield.Extras
import unnamed.ox2
import unnamed.px2

internal class DeviceCheckFindingTile(private val check: Extras.Check, private val fixer: Fixer) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val fix = check.fix
        when (fix) {
            Extras.Fix.LOCK -> {
                val s1 = stringResource(R.string.fix_lock)
                // Keyed on fixer, remember keeps the same click lambda across recompositions and
                // builds a new one only when a different Fixer instance arrives; every branch
                // below follows this pattern.
                val dq2 = remember(fixer) { { fixer.screenLock() } }
                FixButton(s1, "lock", dq2)
            }
            Extras.Fix.DEVELOPER -> {
                val s2 = stringResource(R.string.fix_developer_how)
                // Only the DEVELOPER branch puts an explanatory Text line ahead of its button.
                Text(text = s2, style = (px2.a.current as ox2).k)
                val s3 = stringResource(R.string.fix_developer)
                val dq3 = remember(fixer) { { fixer.settings("android.settings.APPLICATION_DEVELOPMENT_SETTINGS") } }
                FixButton(s3, "developer", dq3)
            }
            Extras.Fix.ACCESSIBILITY -> {
                val s4 = stringResource(R.string.fix_accessibility)
                val dq4 = remember(fixer) { { fixer.settings("android.settings.ACCESSIBILITY_SETTINGS") } }
                FixButton(s4, "accessibility", dq4)
            }
            Extras.Fix.ADMIN -> {
                val s5 = stringResource(R.string.fix_admins)
                val dq5 = remember(fixer) { { fixer.deviceAdmins() } }
                FixButton(s5, "admin", dq5)
            }
            Extras.Fix.PATCH -> {
                val s6 = stringResource(R.string.fix_patch)
                // PATCH and PLAY_PROTECT give settings two action strings, while the other
                // settings branches give one.
                val dq6 = remember(fixer) { { fixer.settings("android.settings.SYSTEM_UPDATE_SETTINGS", "android.settings.DEVICE_INFO_SETTINGS") } }
                FixButton(s6, "patch", dq6)
            }
            Extras.Fix.PLAY_PROTECT -> {
                val s7 = stringResource(R.string.fix_play)
                val dq7 = remember(fixer) { { fixer.settings("com.google.android.gms.settings.VERIFY_APPS_SETTINGS", "android.settings.SECURITY_SETTINGS") } }
                FixButton(s7, "play", dq7)
            }
            Extras.Fix.OVERLAY -> {
                val s8 = stringResource(R.string.fix_overlay)
                val dq8 = remember(fixer) { { fixer.settings("android.settings.action.MANAGE_OVERLAY_PERMISSION") } }
                FixButton(s8, "overlay", dq8)
            }
            Extras.Fix.LISTENERS -> {
                val s9 = stringResource(R.string.fix_listen)
                val dq9 = remember(fixer) { { fixer.settings("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS") } }
                FixButton(s9, "listen", dq9)
            }
            Extras.Fix.SMS -> {
                val s10 = stringResource(R.string.fix_sms)
                val dq10 = remember(fixer) { { fixer.settings("android.settings.MANAGE_DEFAULT_APPS_SETTINGS") } }
                FixButton(s10, "sms", dq10)
            }
            Extras.Fix.INSTALLERS -> {
                val s11 = stringResource(R.string.fix_install)
                val dq11 = remember(fixer) { { fixer.settings("android.settings.MANAGE_UNKNOWN_APP_SOURCES") } }
                FixButton(s11, "install", dq11)
            }
            else -> {

            }
        }
        // The else branch above emits nothing, so an unlisted fix value shows no fix button, yet
        // this apps section still runs regardless of check.fix.
        if (!check.apps.isEmpty()) {
            val s12 = stringResource(R.string.fix_apps_how)
            Text(text = s12, style = (px2.a.current as ox2).k)
            // Each step's stringResource and remember calls take composition slots by position;
            // keying remember on pkg as well means a slot whose package changes after reordering
            // gets a fresh lambda.
            val i = check.apps.iterator()
            while (i.hasNext()) {
                val pair = i.next()
                val pkg = pair.first
                // The pair's second element is the format argument for R.string.fix_app_info and
                // the first is the package; for com.example.notes the tag below becomes
                // app-com.example.notes.
                val s13 = stringResource(R.string.fix_app_info, pair.second)
                val s14 = "app-" + pkg
                val dq12 = remember(fixer, pkg) { { fixer.appInfo(pkg) } }
                FixOutlined(s13, s14, dq12)
            }
        }
    }
}
