/*
 * Shows the button that sends the user to the system usage-access settings screen through the
 * activity-result launcher. A failed launch ends the same way as a refusal in RefuseUsagePrompt:
 * the pending request is cleared and the refused snackbar is shown.
 */
package com.tallavik.app.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UsageAccessPrompt(private val usageSettings: ActivityResultLauncher<Intent>, private val scope: CoroutineScope, private val context: Context, private val explainUsage: MutableState<Boolean>, private val askUsageAccess: MutableState<String?>, private val lines: SnackbarHostState,
) {

    companion object {
        fun openUsageSettings(usageSettings: ActivityResultLauncher<Intent>, scope: CoroutineScope, explainUsage: MutableState<Boolean>, askUsageAccess: MutableState<String?>, lines: SnackbarHostState, context: Context) {
            // Hidden before launching, so the explanation stays closed whether the settings screen
            // opens or not.
            explainUsage.value = false
            try {
                usageSettings.launch(
                    Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                )
            } catch (e: Exception) {
                // เปิดหน้าตั้งค่าไม่ได้ — ถือว่าปฏิเสธ
                askUsageAccess.value = null
                scope.launch(block = ShowRefusedNotice(lines, context))
            }
        }
    }

    @Composable
    operator fun invoke() {
            // Keyed on the launcher, scope and context, so the click lambda is rebuilt only when
            // one of them changes.
            val onClick = remember(usageSettings, scope, context) {
                { openUsageSettings(usageSettings, scope, explainUsage, askUsageAccess, lines, context) }
            }
            TextButton(onClick = onClick) {
                Text(stringResource(R.string.usage_open_settings))
            }
    }
}
