/*
 * Builds a CSV of this month's cost per host group off the main thread, writes it to the document
 * at the given Uri, and then posts a success or failure message to the shared message state.
 */
package com.tallavik.app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.tallavik.app.R
import com.tallavik.app.rules.Cost
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.Settings
import com.tallavik.app.usage.UsageDb
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Writes this month's cost CSV to [uri] and reports the outcome in [m].
internal suspend fun exportCostCsv(context: Context, uri: Uri, m: MutableState<String?>) {
    val ok = withContext(Dispatchers.IO) {
        try {
            val today = LocalDate.now()
            // The range runs from the first day of the current month through today, and only each
            // entry's total is kept.
            val totals = UsageDb.get(context).totals(UsageDb.dayNumber(today.withDayOfMonth(1)), UsageDb.dayNumber(today))
                .mapValues { (_, c) -> c.total }
            // When the book is null or has no group for a host, that host is grouped as "other".
            val book = Rules.book.value
            // take(7) keeps the "yyyy-MM" part of the date
            val csv = Cost.csv(totals, { host -> book?.groupOf(host) ?: "other" }, Settings.priceMilli(context), Settings.currency(context), today.toString().take(7))
            // A null stream from the resolver counts as failure, as does any exception thrown
            // while reading, building or writing.
            context.contentResolver.openOutputStream(uri)?.use { it.write(csv.toByteArray()) } != null
        } catch (e: Exception) { false }
    }
    m.value = context.getString(if (ok) R.string.export_done else R.string.export_failed)
}
