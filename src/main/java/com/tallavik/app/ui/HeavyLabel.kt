/*
 * Shows the heavy_off text when mb is zero, otherwise the heavy_mb text formatted with mb.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

@Composable
fun HeavyLabel(mb: Int) {
    Text(
        if (mb == 0) stringResource(R.string.heavy_off)
        else stringResource(R.string.heavy_mb, mb)
    )
}
