/*
 * Shows each host kept in a Quiet as a selected chip in a flow row, and passes save a localized
 * message plus a copy of the Quiet without the clicked host; locked disables every chip.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.tallavik.app.R
import com.tallavik.app.rules.Quiet

/**
 * This class never updates quiet itself, so the chips change only when a new instance is built
 * from the Quiet that save received.
 */
private class SitesSectionFlowContent(
    private val quiet: Quiet,
    private val locked: Boolean,
    private val context: Context,
    private val save: (String, Quiet) -> Unit,
) {
    /**
     * As a FlowRowScope extension, this can only be called inside a FlowRow content block.
     */
    @Composable
    fun FlowRowScope.Content() {
        quiet.sitesKeep.toList().forEach { host ->
            // Each kept site is shown as a selected chip; clicking it removes the site from the keep list.
            FilterChip(
                selected = true,
                onClick = { save(context.getString(R.string.sites_keep_removed, host), quiet.copy(sitesKeep = quiet.sitesKeep - host)) },
                label = { Text(host) },
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Screen readers hear the remove action with the host name, not just the chip
                    // label.
                    contentDescription = context.getString(R.string.sites_remove, host)
                },
                enabled = !locked,
            )
        }
    }
}
