/*
 * Maps each Filter value to its localized label and shows it as one Text; because the when is an
 * expression with no else branch, any Filter value without a label here fails to compile.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

@Composable
internal fun FilterLabelContent(filter: Filter) {
    Text(
        when (filter) {
            Filter.All -> stringResource(R.string.filter_all); Filter.Allowed -> stringResource(R.string.allowed)
            Filter.Blocked -> stringResource(R.string.blocked); Filter.Used -> stringResource(R.string.filter_used)
            Filter.New -> stringResource(R.string.filter_new); Filter.Custom -> stringResource(R.string.filter_custom)
        },
    )
}
