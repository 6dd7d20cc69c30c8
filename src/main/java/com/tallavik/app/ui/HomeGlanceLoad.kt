package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.usage.UsageDb
import java.time.LocalDate

/** Loads today's per-app totals, the last seven days and the app labels for Home. */
internal suspend fun loadHomeGlance(
    context: Context,
    today: MutableState<Map<String, UsageDb.Split>>,
    week: MutableState<List<Pair<LocalDate, UsageDb.Split>>>,
    names: MutableState<Map<String, String>>,
) {
    val db = UsageDb.get(context)
    // The date is read once, so every range below refers to the same day even across midnight.
    val now = LocalDate.now()
    // The same day number for both bounds limits the totals to today.
    today.value = db.totals(UsageDb.dayNumber(now), UsageDb.dayNumber(now))
    val daily = db.daily(UsageDb.dayNumber(now.minusDays(6)), UsageDb.dayNumber(now))
    // The result always has seven entries, oldest first and ending today. Days with no stored row
    // get an empty Split.
    week.value = (6 downTo 0).map { back ->
        val d = now.minusDays(back.toLong())
        d to (daily[UsageDb.dayNumber(d)] ?: UsageDb.Split())
    }
    // Falls back to the package name when the label cannot be resolved.
    val pm = context.packageManager
    // Labels are looked up only for apps in today's totals.
    names.value = today.value.keys.associateWith { pkg ->
        try {
            pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
        } catch (e: Exception) {
            pkg
        }
    }
}
