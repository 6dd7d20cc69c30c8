package com.tallavik.app.ui

import androidx.compose.runtime.Composable

/**
 * Self-check page body; a picked page becomes the current section page.
 */
internal class SelfCheckPageContent(
    private val page: StateHolder,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val select: (MorePage) -> Unit = { selectPage(page, it) }
        SelfCheckPage(select)
    }

    companion object {
        /**
         * The picked page goes straight to sectionScreenSetPage with no filtering, so any MorePage
         * can become current.
         */
        fun selectPage(page: StateHolder, it: MorePage) = sectionScreenSetPage(page, it)
    }
}
