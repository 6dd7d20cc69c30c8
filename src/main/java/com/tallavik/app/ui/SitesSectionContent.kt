/*
 * Emits one selected filter chip per own site into the enclosing flow row, disabled while locked.
 * Tapping a chip calls save with a localized removal message and a copy of quiet without that
 * site; nothing changes here, so the chip goes away only when the caller passes an updated
 * ownSites.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.tallavik.app.R
import com.tallavik.app.rules.Quiet

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.SitesSectionContent(ownSites: List<String>, locked: Boolean, context: Context, save: (String, Quiet) -> Unit, quiet: Quiet) {
    for (s in ownSites) FilterChip(
        selected = true,
        onClick = remember(save, context, s, quiet) {
            {
                save(
                    context.getString(R.string.sites_own_removed, s),
                    quiet.copy(sites = quiet.sites - s)
                )
            }
        },
        label = { SiteLabelContent(s) },
        enabled = !locked,
        modifier =
                Modifier.semantics {
                    contentDescription =
                        context.getString(R.string.sites_remove, s)
                },
    )

}
