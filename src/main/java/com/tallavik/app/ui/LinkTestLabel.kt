/*
 * Renders the link-test button label, reading the shared linkTesting state so the text switches
 * between two string resources as that state changes.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

/** Link-test button label: shows the testing text while a test runs. */
class LinkTestLabel(private val linkTesting: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            when {
                // True shows R.string.link_testing; false shows R.string.link_test.
                linkTesting.value -> stringResource(R.string.link_testing)
                else -> stringResource(R.string.link_test)
            }
        )
    }
}
