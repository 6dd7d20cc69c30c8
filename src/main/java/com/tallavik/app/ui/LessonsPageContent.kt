/*
 * Reads the extras flag and trial days from their holders on each composition, then hands them,
 * the unchanged licence callback and an incidents-page callback to the lessons page.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.Composable

/**
 * Lessons page body; viewing incidents switches to the incidents page.
 */
internal class LessonsPageContent(
    private val page: StateHolder,
    private val extras: StateHolder,
    private val trialDays: StateHolder,
    private val toLicence: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val ext = sectionScreenExtras(extras)
        val trial = sectionScreenTrialDays(trialDays)
        val licence = toLicence
        val incidents: () -> Unit = { selectIncidentsPage(page) }
        LessonsPage(
            ext,
            trial,
            licence,
            incidents,
        )
    }

    companion object {
        /**
         * A plain function rather than a composable; it passes the holder and the fixed incidents
         * page on.
         */
        fun selectIncidentsPage(page: StateHolder) = sectionScreenSetPage(page, MorePage.Incidents)
    }
}
