/*
 * Builds the page body for one section: every menu entry for the whole app is rebuilt on each
 * recomposition, with a short status line read from the review queue, rule book, VPN state,
 * licence and extras flag. Only the current section's entries are kept, sorted by title and, in
 * simple view, trimmed. Each kept entry becomes a tile whose tap writes its page into the shared
 * page state. When searching is on, a search over all entries is drawn as well, and a chosen
 * result either sets page here or hands its section and page name to Nav.jump. The section then
 * picks the body: the home screen, the Apps or Activity page (which get chips through
 * LocalPageTools), or a titled page of tiles.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook

/** The body of one section's page: builds the menu, keeps this section's
 *  entries, and shows them as the home screen (Health), the Apps or
 *  Activity page, or a plain page for the rest. */
@Composable
internal fun MoreSectionContent(
    context: Context,
    section: Section,
    page: MutableState<MorePage?>,
    review: State<List<PendingReview>>,
    book: State<RuleBook?>,
    vpn: State<VpnState>,
    lic: State<License>,
    extras: MutableState<Boolean>,
    simple: MutableState<Boolean>,
    searching: MutableState<Boolean>,
) {
    // Every menu entry, across all sections.
    val entries = listOf(
        MenuEntry(
            Section.Apps, stringResource(R.string.review_title),
            if (review.value.isEmpty()) stringResource(R.string.review_empty)
            else pluralStringResource(R.plurals.review_badge, review.value.size, review.value.size),
            MorePage.Review,
            if (review.value.isEmpty()) "" else review.value.size.toString(),
        ),
        MenuEntry(
            Section.Apps, stringResource(R.string.new_apps_title),
            stringResource(if (book.value?.newAppAllowed == true) R.string.new_apps_allow else R.string.new_apps_block),
            MorePage.NewApps,
        ),
        MenuEntry(Section.Family, stringResource(R.string.more_quiet), quietWords(book.value), MorePage.Quiet),
        MenuEntry(Section.Family, stringResource(R.string.more_study), studyWords(book.value), MorePage.Study),
        MenuEntry(Section.Family, stringResource(R.string.filter_title), filterWords(book.value), MorePage.Filter),
        MenuEntry(Section.Family, stringResource(R.string.more_agreed), stringResource(R.string.more_agreed_body), MorePage.Agreed),
        MenuEntry(Section.Health, stringResource(R.string.dh_title),
            stringResource(R.string.dh_menu_body), MorePage.DeviceHealth),
        MenuEntry(Section.Health, stringResource(R.string.battery_title),
            batteryWords(context), MorePage.Battery),
        MenuEntry(Section.Privacy, stringResource(R.string.more_safety), stringResource(R.string.more_safety_body), MorePage.Safety),
        MenuEntry(Section.Safety, stringResource(R.string.more_leak), stringResource(R.string.more_leak_body), MorePage.Leak),
        MenuEntry(Section.Health, stringResource(R.string.more_check), stringResource(R.string.more_check_body), MorePage.SelfCheck),
        MenuEntry(Section.Safety, stringResource(R.string.more_device_check), stringResource(R.string.more_device_check_body), MorePage.DeviceCheck),
        MenuEntry(Section.Safety, stringResource(R.string.cyber_lessons_title), stringResource(R.string.cyber_lessons_body), MorePage.Lessons),
        MenuEntry(Section.Safety, stringResource(R.string.cyber_inc_title), stringResource(R.string.cyber_inc_body), MorePage.Incidents),
        MenuEntry(Section.Safety, stringResource(R.string.more_link), stringResource(R.string.more_link_body), MorePage.Link),
        MenuEntry(Section.Apps, stringResource(R.string.more_suggest), stringResource(R.string.more_suggest_body), MorePage.Suggestions),
        MenuEntry(Section.Apps, stringResource(R.string.wifi_rules_title),
            pluralStringResource(R.plurals.wifi_rules_count,
                book.value?.wifiRules?.size ?: 0, book.value?.wifiRules?.size ?: 0),
            MorePage.WifiRules),
        MenuEntry(Section.Privacy, stringResource(R.string.more_vpn),
            stringResource(if (vpn.value.enrolled) R.string.more_vpn_added else R.string.more_vpn_not_added), MorePage.Vpn),
        MenuEntry(Section.Settings, stringResource(R.string.more_licence), licenceWords(lic.value), MorePage.Licence),
        MenuEntry(Section.Privacy, stringResource(R.string.more_speed), stringResource(R.string.more_speed_body), MorePage.Speed),
        MenuEntry(Section.Settings, stringResource(R.string.more_updates), stringResource(R.string.more_updates_body), MorePage.Updates),
        MenuEntry(Section.Sea, stringResource(R.string.more_sea), stringResource(R.string.more_sea_body), MorePage.Sea),
        MenuEntry(Section.Sea, stringResource(R.string.more_saving), stringResource(R.string.more_saving_body), MorePage.Saving),
        MenuEntry(Section.Sea, stringResource(R.string.more_cost), stringResource(R.string.more_cost_body), MorePage.Cost),
        MenuEntry(Section.Activity, stringResource(R.string.more_week), stringResource(R.string.more_week_body), MorePage.Week),
        MenuEntry(Section.Clean, stringResource(R.string.more_storage), stringResource(R.string.more_storage_body), MorePage.Storage),
        MenuEntry(Section.Clean, stringResource(R.string.more_extra_clean), stringResource(R.string.more_extra_clean_body), MorePage.ExtraClean),
        MenuEntry(Section.Clean, stringResource(R.string.more_media_clean),
            stringResource(if (lic.value.premium) R.string.more_media_clean_body else R.string.more_media_clean_free), MorePage.MediaClean),
        MenuEntry(Section.Clean, stringResource(R.string.sm_title),
            stringResource(if (extras.value) R.string.sm_menu_body else R.string.more_media_clean_free), MorePage.Smaller),
        MenuEntry(Section.Clean, stringResource(R.string.more_clean_history), stringResource(R.string.more_clean_history_body), MorePage.CleanHistory),
        MenuEntry(Section.Settings, stringResource(R.string.more_fleet), stringResource(if (!vpn.value.enrolled) R.string.more_fleet_alone else if (vpn.value.own) R.string.more_fleet_own else if (vpn.value.admin) R.string.more_fleet_admin else R.string.more_fleet_staff), MorePage.Fleet),
        MenuEntry(Section.Apps, stringResource(R.string.more_rules), stringResource(R.string.more_rules_body), MorePage.RulesFile),
        MenuEntry(Section.Privacy, stringResource(R.string.more_privacy), stringResource(R.string.more_privacy_body), MorePage.Privacy),
        MenuEntry(Section.Settings, stringResource(R.string.more_look), stringResource(R.string.more_look_body), MorePage.Look),
        MenuEntry(Section.Settings, stringResource(R.string.more_manual), stringResource(R.string.more_manual_body), MorePage.Manual),
        MenuEntry(Section.Settings, stringResource(R.string.more_help), stringResource(R.string.more_help_body), MorePage.Help),
        MenuEntry(Section.Settings, stringResource(R.string.report_title), stringResource(R.string.report_tile), MorePage.Report),
        MenuEntry(Section.Settings, stringResource(R.string.more_notices), stringResource(R.string.more_notices_body), MorePage.Notices),
    )

    // The order follows the resolved, possibly translated, title strings under plain String
    // ordering, not the order of the list above, so it can differ between languages. A section
    // with no entries gives an empty list, so no tiles are made and hidden is 0.
    val sorted = entries.filter { e -> e.section == section }.sortedBy { it.title }
    // Simple view hides the seldom-used cards that are not
    // flagged — a flagged card still earns a place.
    val here = if (simple.value)
        // An entry stays if its page is not in seldom or it carries a badge. Of the entries above,
        // only Review passes a badge explicitly: with 3 pending reviews its badge is "3", so it
        // stays even if Review is in seldom; with an empty queue the badge is "" and that test no
        // longer keeps it.
        sorted.filter { it.page !in seldom || it.badge.isNotEmpty() }
    else sorted
    // The cards it left out.
    val hidden = sorted.size - here.size
    // Keying remember on the page state and the entry keeps one click lambda per tile across
    // recompositions, and makes a new one when either key changes. For example, with 8 sorted
    // entries and 6 kept, 6 tiles are made and hidden is 2.
    val tiles = here.map { e ->
        ToolTile(e.title, e.body, e.badge, iconOf(e.page), remember(page, e) { { page.value = e.page } })
    }
    // This only wraps moreBlock with the hidden count and the simple flag. It runs wherever
    // healthContent or pageBlock calls it.
    val under: @Composable () -> Unit = { moreBlock(hidden, context, simple) }
    // The search is drawn in addition to the section body, not instead of it; the when below still
    // runs while searching.
    if (searching.value) {
        // Search covers every entry, not just this section's.
        val results = entries.map { e ->
            Triple(e.title, e.body, e.section to e.page)
        }
        // This is remembered with no keys, so the same lambda is kept for as long as this
        // composable stays in composition.
        val closeSearch: () -> Unit = remember { { searching.value = false } }
        // A result closes the search and opens its page, here or
        // in its own section.
        val onNavigate: (Section, MorePage) -> Unit = remember(section, page) {
            { to, at ->
                searching.value = false
                // The chosen result's section is compared with the section being shown. If they
                // match, only the local page state has to change.
                if (to == section) {
                    page.value = at
                } else {
                    // For another section, this composable cannot open the page itself, so it
                    // passes the section and the page's name as a string through Nav.jump.
                    Nav.jump.value = Pair(to, at.name)
                }
            }
        }
        // Each result is a Triple of title, body and a (section, page) pair, so the search can
        // route back through onNavigate.
        MenuSearch(results, closeSearch, onNavigate)
    }
    // Chips for this section's entries, provided to the Apps and
    // Activity pages.
    val links: @Composable () -> Unit = { chipsBlock(here, page) }

    // Only Health, Apps and Activity have their own bodies; every other section falls to the plain
    // page at the end.
    when (section) {
        // The health section is the home screen.
        Section.Health -> {
            // Review and Updates open as their own targets; other
            // pages open in place.
            val onOpen: (MorePage) -> Unit = remember(page) {
                { it ->
                    when (it) {
                        // Review and Updates set Nav.target rather than page, so the local page
                        // state is left unchanged when they open.
                        MorePage.Review -> Nav.target.value = MoreTarget.Review
                        MorePage.Updates -> Nav.target.value = MoreTarget.Updates
                        else -> page.value = it
                    }
                }
            }
            // HomeScreen gets the open handler, and its content lambda draws the tiles with the
            // under block.
            HomeScreen(onOpen) {
                healthContent(tiles, section, under)
            }
        }
        Section.Apps -> {
            // Supplying the chips through LocalPageTools lets appsPage read them without taking
            // them as a parameter. The chips use here, so they follow the same simple-view trim as
            // the tiles.
            CompositionLocalProvider(LocalPageTools provides links) {
                appsPage()
            }
        }
        Section.Activity -> {
            // The Activity page gets the same chips by the same route as Apps.
            CompositionLocalProvider(LocalPageTools provides links) {
                activityPage()
            }
        }
        else -> {
            // section.title is a string resource id, resolved here for the page heading.
            val title = stringResource(section.title)
            Page(title) {
                // The plain page receives the section, the page state, the tiles and the under
                // block, and draws them beneath the title.
                pageBlock(section, page, tiles, under)
            }
        }
    }
}
