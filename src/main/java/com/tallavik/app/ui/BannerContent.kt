/*
 * Builds a padded banner row of body text with an optional text button whose click goes through
 * runGuarded, which hands the callback to adminPass when guard is true and otherwise calls it
 * directly.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Banner row: text and an optional action button.
 */
class BannerContent(
    private val words: String,
    private val action: String?,
    private val guard: Boolean,
    private val context: Context,
    private val onAction: () -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) = Row(
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // Weight 1 lets the text take the row's leftover width, so the button sits at the trailing
        // end.
        Text(
            words,
            Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
        )
        if (action != null) {
            TextButton({ runGuarded(guard, context, onAction) }) { Text(action) }
        }
    }

    companion object {
        // Guarded actions require the admin pass before running.
        fun runGuarded(guard: Boolean, context: Context, onAction: () -> Unit) {
            // With guard false the callback runs at once, and adminPass is never called.
            if (guard) adminPass(context, onAction) else onAction()
        }
    }
}
