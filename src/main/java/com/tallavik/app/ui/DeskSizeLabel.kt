/*
 * Puts the already formatted size text into the download-size string resource, for use inside the
 * Found step's button.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

// Button label with the download size.
@Composable
internal fun DeskSizeLabel(sizeWords: String) {
    Text(stringResource(R.string.update_download_size, sizeWords))
}
