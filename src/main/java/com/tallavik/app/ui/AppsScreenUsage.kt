/*
 * Shows the refused line for the only-while-open setting as a long snackbar and suspends until it
 * is gone.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.tallavik.app.R

internal suspend fun refuseInUse(lines: SnackbarHostState, context: Context) {
    lines.showSnackbar(context.getString(R.string.in_use_refused), duration = SnackbarDuration.Long)
}
