package com.tallavik.app.ui

import android.content.Context
import android.net.Uri
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.Extras
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.usage.UsageReport

// Display label of a package, or the package name itself when none is known.
internal fun mapLabelOrSelf(map: Map<String, String>, k: String): String =
    map[k] ?: k

// Label of the app group a package belongs to; unknown groups count as "other".
internal fun groupLabelOf(book: RuleBook?, k: String): String =
    AppGroup.entries.firstOrNull { g -> g.key == (book?.groupOf(k) ?: "other") }?.label
        ?: "Other"

// Writes the last 30 days of usage as CSV to the given uri; false on any failure.
internal fun exportUsageCsv(context: Context, uri: Uri): Boolean = try {
    // minusDays(29) through today is 30 days counting both ends.
    val today = java.time.LocalDate.now()
    val lines = UsageDb.get(context).lines(
        UsageDb.dayNumber(today.minusDays(29)), UsageDb.dayNumber(today))
    val labels = Extras.labels(context)
    // With no rule book, every package gets the "Other" group.
    val book = Rules.book.value
    val csv = UsageReport.csv(lines,
        { mapLabelOrSelf(labels, it) }, { pkg -> groupLabelOf(book, pkg) })
    // A null stream gives false; use closes the stream even if the write throws.
    context.contentResolver.openOutputStream(uri)
        ?.use { it.write(csv.toByteArray()); true } ?: false
} catch (e: Exception) { false }
