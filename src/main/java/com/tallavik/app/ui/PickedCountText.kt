/*
 * Shows the add-apps label in the plural form for the picked count, with the count also passed as
 * the format argument, e.g. 3 for three picked apps.
 */
package com.tallavik.app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.pluralStringResource
import com.tallavik.app.R

internal class PickedCountText(
    private val picked: MutableState<Set<String>>,
) {
    @Composable
    fun Content() {
        val size = picked.value.size
        Text(pluralStringResource(R.plurals.add_apps_do, size, size))
    }
}
