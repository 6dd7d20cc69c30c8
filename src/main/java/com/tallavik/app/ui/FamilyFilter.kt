/*
 * Draws the filter page step by step: the trial line always shows, then the family gate ends the
 * page without extras, and a waiting line ends it while the rule book is still null.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.rules.Family
import com.tallavik.app.rules.RuleBook

/**
 * The family web filter: adult sites, gambling and safe search, each a switch that saves at once
 * through [edit]. Without extras the family gate stands in its place.
 */
@Composable
fun FilterPage(book: RuleBook?, extras: Boolean, trialDays: Int, toLicence: () -> Unit, edit: (Family) -> Unit) {
    Page(stringResource(R.string.filter_title)) {
        TrialLine(trialDays)
        if (!extras) {
            FamilyGate(toLicence)
            return@Page
        }
        Soft(stringResource(R.string.filter_body))
        if (book == null) {
            Waiting(stringResource(R.string.loading_apps))
            return@Page
        }
        val asStaff = staffDevice()
        if (asStaff) StaffNote()
        // A book with no family yet falls back to Family() defaults, so the switches show those
        // and the first change saves a whole Family.
        val f = book.family ?: Family()
        SwitchCard(stringResource(R.string.filter_adult), stringResource(R.string.filter_adult_body), f.adult, asStaff) {
            // copy keeps the other two fields as shown, so one switch never resets the others.
            edit(f.copy(adult = it))
        }
        SwitchCard(stringResource(R.string.filter_gambling), stringResource(R.string.filter_gambling_body), f.gambling, asStaff) {
            edit(f.copy(gambling = it))
        }
        SwitchCard(stringResource(R.string.filter_safe), stringResource(R.string.filter_safe_body), f.safeSearch, asStaff) {
            edit(f.copy(safeSearch = it))
        }
        Head(stringResource(R.string.filter_honest_title))
        Soft(stringResource(R.string.filter_honest_body))
    }
}
