/*
 * Shows the localized Allow or Block label for a bulk action.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

@Composable
internal fun RowScope.BulkLabel(allow: Boolean) {
    // true picks R.string.allow and false picks R.string.block.
    Text(stringResource(if (allow) R.string.allow else R.string.block))
}
