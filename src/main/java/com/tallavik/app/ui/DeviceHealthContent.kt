package com.tallavik.app.ui

import androidx.compose.runtime.Composable

/**
 * Device health page body; its action switches to the storage page.
 */
internal class DeviceHealthContent(
    private val page: StateHolder,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val storagePage: () -> Unit = { selectStoragePage(page) }
        DeviceHealthPage(storagePage)
    }

    companion object {
        /**
         * This handler always selects MorePage.Storage; the page holder is the only state this
         * body changes.
         */
        fun selectStoragePage(page: StateHolder) = sectionScreenSetPage(page, MorePage.Storage)
    }
}
