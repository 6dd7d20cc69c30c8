/*
 * Reads per-key usage from the first day of the selected period through today and keeps only each
 * entry's total.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.usage.UsageDb
import java.time.DayOfWeek
import java.time.LocalDate

fun loadPeriodTotals(context: Context, periodState: MutableState<Period>): Map<String, Long> {
    val today = LocalDate.now()
    val firstDay =
        when (periodState.value) {
            Period.Today -> today

            // Moves to Monday of the current Monday-to-Sunday week, so a Sunday maps six days
            // back.
            Period.Week -> today.with(DayOfWeek.MONDAY)

            Period.Month -> today.withDayOfMonth(1)
        }
    return UsageDb.get(context).totals(UsageDb.dayNumber(firstDay), UsageDb.dayNumber(today)).mapValues { it.value.total }
}
