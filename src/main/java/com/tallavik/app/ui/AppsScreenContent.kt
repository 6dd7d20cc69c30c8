/*
 * Draws the apps screen: a search field, a row of filter chips, then one of three bodies picked in
 * order. A non-blank query shows matching cards under the chosen filter. Failing that, a filter
 * other than All shows a flat list of the apps it keeps. Otherwise a summary meter, the
 * quick-start and sort cards and one card per AppGroup follow. State is shared with the caller
 * through the MutableState fields: typing writes query, card taps write openGroup, the two action
 * cards set quick and sorting, and today supplies per-app usage totals.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.usage.UsageDb
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.Settings
import androidx.compose.foundation.clickable
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
internal class AppsScreenContent(
    private val query: MutableState<String>, private val allowedWord: String,
    private val blockedWord: String, private val quick: MutableState<Boolean>,
    private val sorting: MutableState<Boolean>, private val apps: MutableState<List<AppEntry>>,
    private val openGroup: MutableState<String?>, private val book: RuleBook,
    private val scope: CoroutineScope, private val context: Context, private val staffLine: String,
    private val undoWord: String, private val undoneLine: String, private val today: MutableState<Map<String, UsageDb.Split>>,
    private val ask: MutableState<String?>, private val lines: SnackbarHostState,
) {
    /** One app's card, with its tags (new, custom rules, outside the VPN); a tap opens its group. */
    @Composable
    private fun Hit(e: AppEntry, review: Map<String, String>, outside: Set<String>) {
        // Tapping picks the app's group from the rule book and clears the search, so the next
        // composition leaves the search body for the normal one.
        Card(Modifier.fillMaxWidth().clickable {
            openGroup.value = book.groupOf(e.id)
            query.value = ""
        }) {
            AppsScreenCardContent(e, book, allowedWord, blockedWord)
            val tags = listOfNotNull(
                stringResource(R.string.tag_new).takeIf { e.id in review },
                stringResource(R.string.tag_custom).takeIf { book.isCustom(e.id) },
                stringResource(R.string.tag_outside).takeIf { e.id in outside },
            )
            // Set in from the card's edge as far as the label, past the icon.
            if (tags.isNotEmpty()) Text(tags.joinToString(", "), Modifier.padding(start = 64.dp, bottom = 12.dp))
        }
    }

    @Composable
    operator fun invoke() {
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.search_hint)) },
                singleLine = true,
            )
            // Held here with remember rather than in a field, so the chosen filter survives
            // recomposition but stays local to this screen.
            val filter = remember { mutableStateOf(Filter.All) }
            val review by Rules.review.collectAsState()
            // Read once when first composed, so later changes to the outside-VPN apps are not
            // picked up while this stays in composition.
            val outside = remember { Settings.outsideApps(context) }
            // Whether the chosen filter keeps this app.
            fun kept(e: AppEntry): Boolean = when (filter.value) {
                Filter.All -> true
                Filter.Allowed -> book.allowedAnywhere(e.id)
                Filter.Blocked -> !book.allowedAnywhere(e.id)
                // An app missing from today's map counts as zero use, so Used drops it.
                Filter.Used -> (today.value[e.id]?.total ?: 0L) > 0
                Filter.New -> e.id in review
                Filter.Custom -> book.isCustom(e.id)
            }
            // The chips narrow the list by the rules, today's use and the review queue of new apps.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Filter.entries.forEach { f ->
                    FilterChip(selected = filter.value == f, onClick = { filter.value = f }, label = { FilterLabelContent(f) })
                }
            }
            // Trimmed so that a query of only spaces falls through to the filter or summary body.
            val q = query.value.trim()
            if (q.isNotEmpty()) {
                // ค้น: หาจากชื่อ–แพ็คเกจ
                val hits = apps.value.filter(::kept).filter {
                    // This is a case-insensitive substring match on label or package id, applied
                    // after the chip filter. With Blocked chosen, a query "cam" lists only blocked
                    // apps whose label or id contains it.
                    it.label.contains(q, ignoreCase = true) || it.id.contains(q, ignoreCase = true)
                }
                if (hits.isEmpty()) {
                    Text(stringResource(R.string.search_empty, q))
                }
                hits.forEach { e -> Hit(e, review, outside) }
                // Returning here skips the summary and group cards while a search is active.
                return
            }
            // ไม่นับ android.system ในสรุป
            val all = apps.value.filter { it.id != "android.system" }
            if (filter.value != Filter.All) {
                val left = all.filter(::kept)
                if (left.isEmpty()) Text(stringResource(R.string.empty_filter))
                left.forEach { e -> Hit(e, review, outside) }
                return
            }
            if (all.isNotEmpty()) {
                // For example, 10 apps with 7 allowed in some group give parts of 7 and 3.
                val on = all.count { book.allowedAnywhere(it.id) }
                PartsMeter(stringResource(R.string.sum_apps_title, all.size), listOf(
                        Part(allowedWord, on, 0), Part(blockedWord, all.size - on, 3)
                    ), "apps",
                )
            }
            QuickStartCard({ quick.value = true })
            SortCard({ sorting.value = true })
            // Each group card counts its members from the full list, android.system included, and
            // sums their usage today with missing entries as zero.
            AppGroup.entries.forEach { g ->
                val members = apps.value.filter {
                    book.groupOf(it.id) == g.key }
                val used = members.sumOf { today.value[it.id]?.total ?: 0L }
                // The card's switch hands the new on/off state for this group to groupSwitch,
                // together with the snackbar host and the undo wording.
                GroupCard(g, members.size, used, book.groupState(g.key), { openGroup.value = g.key }) { on ->
                    groupSwitch(context, ask, scope, lines, staffLine, undoneLine, undoWord, allowedWord, blockedWord,
                        book, g.key, null, on)
                }
            }
    }
}
