package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.AppCatalog
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.Rules
import com.tallavik.app.usage.UsageDb
import java.time.LocalDate

/** Loads the rules, then returns the installed apps plus a row for system
 *  services, together with today's usage totals. */
internal fun loadAppsScreenData(context: Context, systemServices: String): Pair<List<AppEntry>, UsageDb.Totals> {
    Rules.load(context)
    // The same day is both bounds, so the totals cover today alone.
    val today = UsageDb.dayNumber(LocalDate.now())
    // This row lists no packages, so appIconImage gives it no icon.
    val sys = AppEntry("android.system", systemServices, emptyList(), 0, true, -1)
    return Pair(AppCatalog.installed(context) + sys, UsageDb.get(context).totals(today, today))
}
