package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.usage.UsageDb
import java.time.LocalDate

/** The last 30 days ending today, oldest first — a default split where nothing was stored. */
fun loadDailySplits(context: Context): List<Pair<LocalDate, UsageDb.Split>> {
    val today = LocalDate.now()
    val stored =
        UsageDb.get(context).daily(UsageDb.dayNumber(today.minusDays(29)), UsageDb.dayNumber(today))
    // 29 downTo 0 gives 30 entries, oldest first, so the last entry is today.
    return (29 downTo 0).map { ago ->
        val day = today.minusDays(ago.toLong())
        day to (stored[UsageDb.dayNumber(day)] ?: UsageDb.Split())
    }
}
