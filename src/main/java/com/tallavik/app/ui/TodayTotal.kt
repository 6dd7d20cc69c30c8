package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.usage.UsageMeter
import java.time.LocalDate

/** Today's usage total over all entries of [UsageDb], formatted by [UsageMeter]. */
fun todayTotal(context: Context): String {
    // Today in the system default time zone.
    val today = LocalDate.now()
    val day = UsageDb.dayNumber(today)
    // The range runs from today to today; with no entries the sum is 0.
    val sum = UsageDb.get(context).totals(day, day).values.sumOf { it.total }
    return UsageMeter.pretty(sum)
}
