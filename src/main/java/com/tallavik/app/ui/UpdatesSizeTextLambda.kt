/*
 * Supplies the content of a button row: one Text built from the update_download_size string
 * resource, with sizeWords as its format argument.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

internal class UpdatesSizeTextLambda(private val sizeWords: String) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(stringResource(R.string.update_download_size, sizeWords))
    }
}
