/*
 * Renders the localized name of a Period as a Text, one string resource per value.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

@Composable
fun PeriodLabel(period: Period) {
    // This when has no else branch, so it must cover every Period value to compile.
    Text(
        when (period) {
            Period.Today -> stringResource(R.string.period_today)
            Period.Week -> stringResource(R.string.period_week)
            Period.Month -> stringResource(R.string.period_month)
        }
    )
}
