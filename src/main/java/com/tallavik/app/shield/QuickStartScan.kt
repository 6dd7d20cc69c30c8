/*
 * Collects per-app facts from the phone into QuickStart.Input records and leaves the judging and
 * ordering to QuickStart. Sources are the installed-app catalogue, recent foreground use from
 * UsageStatsManager, package install times, byte totals and remote hosts from UsageDb, and rule
 * settings from RuleBook. notes() fills only id, label, group, system flag, hosts and category,
 * with fixed neutral values elsewhere, while scan() fills every field and returns null when usage
 * access is missing or the usage query fails.
 */
package com.tallavik.app.shield

import android.app.usage.UsageStatsManager
import android.content.Context
import com.tallavik.app.rules.AppCatalog
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.QuickStart
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.usage.Live
import com.tallavik.app.usage.UsageDb
import java.time.LocalDate

/**
 * Gathers on the phone what the fast path needs, and hands the judging to
 * [QuickStart].
 */
object QuickStartScan {

    /**
     * The note on each app for the library list, built from its group and the
     * hosts it has reached. No usage is counted into it.
     */
    fun notes(context: Context, book: RuleBook, apps: List<AppEntry>): Map<String, String> {
        // An app with no UsageDb entry gets an empty host list. Usage, install and rule fields are
        // fixed (zeros, allowed, not only-in-use, not priority), so a note depends only on group,
        // system, hosts and category; if two entries share an id, associate keeps the last.
        val remotes = UsageDb.get(context).remotesByApp()
        return apps.associate { app ->
            app.id to
                QuickStart.noteLine(
                    QuickStart.note(
                        QuickStart.Input(
                            id = app.id,
                            label = app.label,
                            group = book.groupOf(app.id),
                            system = app.system,
                            lastOpened = 0L,
                            installed = 0L,
                            bytes = 0L,
                            sites = remotes[app.id].orEmpty().map { Live.host(it) },
                            allowed = true,
                            onlyInUse = false,
                            priority = false,
                            category = app.category,
                        ),
                        0,
                    )
                )
        }
    }

    /**
     * What is on the phone now, with whether it has been opened in the last
     * 14 days, or null when that cannot be answered.
     */
    fun scan(context: Context, book: RuleBook, now: Long = System.currentTimeMillis()): List<QuickStart.Row>? {
        // Null means unknown, not empty: when FrontApp.allowed is false, the usage service is
        // missing, or the query throws, the caller gets no list.
        if (!FrontApp.allowed(context)) return null
        val usage = context.getSystemService(UsageStatsManager::class.java) ?: return null
        val packages = context.packageManager
        val lastUsed = HashMap<String, Long>()
        try {
            // The last 14 days.
            for ((name, stats) in usage.queryAndAggregateUsageStats(now - 1_209_600_000L, now)) {
                // 1,209,600,000 ms is 14 × 86,400,000. An app counts as opened only if it was
                // visible for some time in the window; otherwise its lastTimeVisible is ignored
                // and it gets no entry.
                val at = if (stats.totalTimeVisible > 0) stats.lastTimeVisible else 0L
                if (at > 0) lastUsed[name] = at
            }
        } catch (_: Exception) {
            return null
        }
        // The byte window comes from LocalDate.now() in the default zone, not from the now
        // parameter, and runs from 13 days ago to today.
        val today = LocalDate.now()
        val db = UsageDb.get(context)
        val totals = db.totals(UsageDb.dayNumber(today.minusDays(13)), UsageDb.dayNumber(today))
        val remotes = db.remotesByApp()
        // An app may own several packages: lastOpened takes the latest of them, or 0 if none was
        // opened, and installed the earliest.
        val inputs =
            AppCatalog.installed(context).map { app ->
                QuickStart.Input(
                    id = app.id,
                    label = app.label,
                    group = book.groupOf(app.id),
                    system = app.system,
                    lastOpened = app.packages.mapNotNull { lastUsed[it] }.maxOrNull() ?: 0L,
                    installed =
                        app.packages.map {
                            // A failed lookup counts as 0, and since the earliest time wins, an
                            // app with one package installed at time 100 and one failing lookup
                            // gets 0.
                            runCatching { packages.getPackageInfo(it, 0).firstInstallTime }.getOrDefault(0L)
                        }.minOrNull() ?: 0L,
                    bytes = totals[app.id]?.total ?: 0L,
                    sites = remotes[app.id].orEmpty().map { Live.host(it) },
                    allowed = book.allowedAnywhere(app.id),
                    onlyInUse = book.onlyInUse(app.id),
                    priority = book.priority.contains(app.id),
                    category = app.category,
                )
            }
        // QuickStart.sort also receives the scan time and this app's own package name.
        return QuickStart.sort(inputs, now, context.packageName)
    }
}
