/*
 * A suspending block that shows the refused-usage-access message in the given snackbar host,
 * suspending until that snackbar goes away.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.tallavik.app.R
import kotlinx.coroutines.CoroutineScope

internal class ShowRefusedNotice(private val lines: SnackbarHostState, private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            lines.showSnackbar(context.getString(R.string.in_use_refused))
        }
}
